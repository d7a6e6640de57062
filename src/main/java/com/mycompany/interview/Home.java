/*
 * Shows a single button that closes this window and opens a fresh Registration form, so this frame
 * and the form take turns on screen.
 */
package com.mycompany.interview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Window shown after Save or Cancel. Its one button opens a new Registration form.
 */
public class Home extends javax.swing.JFrame {

    public Home() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        add_employee = new JButton();

        // Closing disposes only this frame, so the program ends with its last window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("S-Squared Enterprises Personnel System");
        setLocation(240, 240);
        // With an absolute layout the content pane gives pack() no useful size, so this preferred
        // size of 550 by 600 is what the frame gets.
        setPreferredSize(new java.awt.Dimension(550, 600));
        getContentPane().setLayout(new AbsoluteLayout());

        add_employee.setText("Add New Employee");
        add_employee.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                add_employeeActionPerformed(evt);
            }
        });
        // Placed at x 190 and y 250 with a width of 170; -1 keeps the button's preferred height.
        getContentPane().add(add_employee, new AbsoluteConstraints(190, 250, 170, -1));

        pack();
    }// </editor-fold>

    private void add_employeeActionPerformed(ActionEvent evt) {
        // Disposing before opening the form keeps only one of the program's windows showing at a
        // time.
        dispose();
        new Registration().setVisible(true); //Opens Registration.java
    }

    private JButton add_employee;
    // End of variables declaration
}
