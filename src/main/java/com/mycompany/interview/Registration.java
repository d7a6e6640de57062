/*
 * Shows a form for adding an employee: an ID, a first and last name, one or more roles from a
 * fixed list, and a manager picked from names that Database.manInfo returns. The constructor
 * builds the widgets first and then fills the manager box, so the box stays empty until populate
 * runs. Save reads the fields, joins the roles into one string, marks the person a supervisor when
 * Director is among them, and passes everything to Database.addEmployee. A successful save and
 * Cancel both close this frame and open a new Home window, while an exception during save is
 * reported in a dialog.
 */
package com.mycompany.interview;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class Registration extends javax.swing.JFrame {

    /**
     * Order matters: populate adds items to manager, which initComponents creates, so swapping
     * these two calls would use a null field.
     */
    public Registration() {
        initComponents();
        populate(); //populates the JComboBox with Employee names
    }
  
    /**
     * Builds every widget and places it at fixed pixel coordinates in an absolute layout; a width
     * or height of -1 in AbsoluteConstraints means the component's preferred size.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jLabel1 = new JLabel();
        id_field = new JTextField();
        jLabel2 = new JLabel();
        name_field = new JTextField();
        jLabel3 = new JLabel();
        last_field = new JTextField();
        jLabel4 = new JLabel();
        jScrollPane1 = new JScrollPane();
        role_field = new JList<>();
        submit = new JButton();
        jButton1 = new JButton();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        manager = new JComboBox<>();
        // An invisible filler whose minimum and preferred size is 550 pixels wide and zero high;
        // it is later placed at the top-left corner of the content pane.
        filler1 = new javax.swing.Box.Filler(new Dimension(550, 0), new Dimension(550, 0), new Dimension(550, 32767));

        // Closing with the window button only disposes this frame; unlike Cancel, it opens no Home
        // window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("S-Squared Enterprises Personnel System");
        setBounds(new java.awt.Rectangle(240, 240, 240, 240));
        setName("register"); // NOI18N
        // pack() at the end sizes the frame to this preferred 550 by 600, replacing the 240 by 240
        // size from setBounds while keeping the 240, 240 position.
        setPreferredSize(new java.awt.Dimension(550, 600));
        addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });
        getContentPane().setLayout(new AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabel1.setText("Employee ID:");
        getContentPane().add(jLabel1, new AbsoluteConstraints(140, 170, 76, -1));

        // The placeholder is real field content: if the user leaves it unchanged, this text is
        // read and saved as the ID, and the same holds for both name fields.
        id_field.setText("Enter Text");
        id_field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                id_fieldActionPerformed(evt);
            }
        });
        getContentPane().add(id_field, new AbsoluteConstraints(220, 170, 170, -1));

        jLabel2.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabel2.setText("  First Name:");
        getContentPane().add(jLabel2, new AbsoluteConstraints(140, 200, 80, 20));

        name_field.setText("Enter Text");
        name_field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                name_fieldActionPerformed(evt);
            }
        });
        getContentPane().add(name_field, new AbsoluteConstraints(220, 200, 170, -1));

        jLabel3.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabel3.setText("    Last Name:");
        getContentPane().add(jLabel3, new AbsoluteConstraints(130, 240, 80, -1));

        last_field.setText("Enter Text");
        last_field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                last_fieldActionPerformed(evt);
            }
        });
        getContentPane().add(last_field, new AbsoluteConstraints(220, 240, 170, -1));

        jLabel4.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabel4.setText("             Roles:");
        getContentPane().add(jLabel4, new AbsoluteConstraints(130, 300, 76, -1));

        // Fixed model of six roles; the entry "Director" must match the literal that
        // submitActionPerformed checks to set the supervisor flag. The list keeps JList's default
        // multiple-interval selection, so several roles can be chosen at once.
        role_field.setModel(new AbstractListModel<String>() {
            String[] strings = { "Accounting", "Analyst", "Director", "IT", "Sales", "Support" };
            public int getSize() { return strings.length; }
            public String getElementAt(int i) { return strings[i]; }
        });
        role_field.addInputMethodListener(new InputMethodListener() {
            public void caretPositionChanged(InputMethodEvent evt) {
                role_fieldCaretPositionChanged(evt);
            }
            public void inputMethodTextChanged(InputMethodEvent evt) {
            }
        });
        role_field.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                role_fieldValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(role_field);

        getContentPane().add(jScrollPane1, new AbsoluteConstraints(220, 300, 170, 64));

        submit.setText("Save");
        submit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                submitActionPerformed(evt);
            }
        });
        getContentPane().add(submit, new AbsoluteConstraints(210, 390, -1, -1));

        jButton1.setText("Cancel");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new AbsoluteConstraints(290, 390, -1, -1));

        jLabel5.setFont(new java.awt.Font("Arial", 1, 20)); // NOI18N
        jLabel5.setText("Add New Employee");
        getContentPane().add(jLabel5, new AbsoluteConstraints(180, 30, 210, 47));

        jLabel6.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        jLabel6.setText("    Manager:");
        getContentPane().add(jLabel6, new AbsoluteConstraints(160, 100, 91, 25));

        // Starts with an empty model; populate supplies every entry after construction.
        manager.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { }));
        manager.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                managerItemStateChanged(evt);
            }
        });
        manager.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                managerActionPerformed(evt);
            }
        });
        getContentPane().add(manager, new AbsoluteConstraints(240, 100, 171, -1));
        getContentPane().add(filler1, new AbsoluteConstraints(0, 0, 560, -1));

        pack();
    }// </editor-fold>

    /**
     * Appends "No Manager" and then every name from Database.manInfo in the order returned, so "No
     * Manager" sits at index 0 only when the box was empty beforehand. Any exception, including
     * one from the fetch, is printed and swallowed, and whatever was added up to that point stays;
     * because "No Manager" is added before the fetch, a failed fetch still leaves it selectable.
     */
    private void populate() {
        try {
            //Sets default value to a null manager(meaning that employee does not have a supervisor)
            manager.addItem("No Manager"); 
            // This instance is created and then dropped; manInfo is called on the class itself.
            new Database();
            List<String> response = Database.manInfo();
            
            for (int i = 0; i < response.size(); i++) {
                manager.addItem(response.get(i));
            }
        } catch (Exception e) {
            System.out.println("Unable to fetch manager data");
        }
    }

    /**
     * Pressing Enter in the ID field arrives here and does nothing; saving happens only through
     * the Save button.
     */
    private void id_fieldActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void last_fieldActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void role_fieldCaretPositionChanged(InputMethodEvent evt) {

    }

    /**
     * Reads every input, derives the roles string and the supervisor flag, saves through a new
     * Database, and then swaps this frame for Home. Any exception in these steps lands in the
     * catch, which prints to the console and shows a dialog; if it happens before dispose, the
     * form stays open with the user's input intact.
     */
    private void submitActionPerformed(java.awt.event.ActionEvent evt) {
        try {
                String first_name = name_field.getText();
                String last_name = last_field.getText();
                String id = id_field.getText();
                //Sets default value to a null manager(meaning that employee does not have a supervisor)
                String superName = ""; 
                // "No Manager" is the first item (populate adds it first), so only a later item,
                // a fetched manager name, is saved; the default entry saves "".
                if (manager.getSelectedIndex() > 0)
                        superName = manager.getSelectedItem().toString();
                // Stays "no" unless Director is among the selected roles.
                String supervisor = "no";
                StringBuilder builder = new StringBuilder();
                String dir = "Director";
                // Selected values come back in list order, not in the order they were clicked; an
                // empty selection gives an empty list.
                List<String> roles = role_field.getSelectedValuesList();
                if (roles.contains(dir)) {
                    supervisor = "yes";
                    System.out.println(first_name + " " + last_name + " is " + "Director " + supervisor);
                }
                // Joins the roles with commas and ends with a period: with Analyst and Director
                // selected, builder holds "Analyst,Director." and supervisor is "yes". One role
                // such as IT gives "IT.", and with no roles the loop is skipped and an empty
                // string is saved.
                for (int i = 0; i < roles.size(); i++) {
                    System.out.println("Employee have this roles" + roles.get(i));
                    if (i + 1 == roles.size()) {
                        builder.append(roles.get(i)).append(".");
                    } else {
                        builder.append(roles.get(i)).append(",");
                    }
                }
                System.out.println("This is the roles " + builder + "Is he a employee?" + supervisor);
                // addEmployee takes its arguments in this order: ID, first name, last name, roles,
                // supervisor flag, manager name.
                Database db = new Database();
                //Saves eveything to the database
                db.addEmployee(id, first_name, last_name, builder.toString(), supervisor, superName);
                if (roles.contains(dir))
                    populate(); //updates the Manager JComboBox
                dispose(); //this is to close the current form
                // A fresh Home is built on each save; this frame is already disposed, so the two
                // windows are never shown together.
                Home home = new Home();
                home.setVisible(true); //Opens Home.java
                }catch(Exception e){
                System.out.println("Employee was not saved");
                // The dialog uses this frame as its parent, so it appears over the form.
                JOptionPane.showMessageDialog(this, "Employee was not saved");
                }
    }

    private void formPropertyChange(PropertyChangeEvent evt) {

    }

    private void managerActionPerformed(ActionEvent evt) {

    }

    private void name_fieldActionPerformed(ActionEvent evt) {

    }

    private void role_fieldValueChanged(ListSelectionEvent evt) {

    }

    private void managerItemStateChanged(ItemEvent evt) {

    }

    /**
     * Cancel discards the inputs without touching the database and returns to a new Home window,
     * the same hand-off a successful save makes.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        dispose();
        Home home = new Home();
        home.setVisible(true);
    }

    /**
     * Launches this form on its own. It looks for an installed look and feel by its display name
     * and applies the first match; if none matches, the default stays, and each listed exception
     * is logged at SEVERE without stopping startup.
     */
    public static void main(String args[]) {
        
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows XP".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Registration.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Registration.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Registration.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Registration.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            
            public void run() {
                // Built inside invokeLater, so the frame and the manager fetch in its constructor
                // both run on the event dispatch thread.
                new Registration().setVisible(true);
            }
        });
    }

    private Box.Filler filler1;
    private JTextField id_field;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JScrollPane jScrollPane1;
    private JTextField last_field;
    /**
     * After the first populate, index 0 holds "No Manager" and later indices hold manager names.
     */
    private JComboBox<String> manager;
    private JTextField name_field;
    /**
     * Its selection is the only source of the roles string and of the supervisor flag at save
     * time.
     */
    private JList<String> role_field;
    private JButton submit;
    // End of variables declaration
}
