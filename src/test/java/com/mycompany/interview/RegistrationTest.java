/*
 * Runs the registration flow end to end. Each test opens a form through Registration.main, fills
 * in and clicks its private components on the event dispatch thread, then checks the saved rows
 * over a separate JDBC connection and which windows are still showing. Setup points db.url at a
 * fresh temporary file, and teardown disposes every window so counts of showing frames start from
 * zero in the next test. Components are reached by field name through reflection, so renaming a
 * field in Registration or Home breaks these tests.
 */
package com.mycompany.interview;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the real form, as main() opens it, on the event dispatch thread; each test on a db.url
 * file of its own.
 */
class RegistrationTest {

    @TempDir
    Path dir;

    /**
     * Lets test bodies throw checked exceptions, which a Runnable cannot.
     */
    interface Step { void run() throws Exception; }

    @BeforeEach
    void store() {
        // Set before any form opens, so the form's saves and rows() both use this test's own file.
        System.setProperty("db.url", "jdbc:sqlite:" + dir.resolve("personnel.db"));
    }

    @AfterEach
    void close() throws Throwable {
        edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    @Test
    void saveStoresTheEmployeeAndOpensHome() throws Throwable {
        Registration r = open();
        edt(() -> {
            type(r, "1", "Ann", "Lee", 1, 3);
            click(r, "submit");
        });
        // Role indices 1 and 3 are saved as "Analyst,IT.", joined by a comma and ending in a
        // period; the manager column holds empty text, since a null would read back as "null".
        assertEquals(List.of("1|Ann|Lee|Analyst,IT.|no|"), rows());
        edt(() -> {
            assertFalse(r.isShowing());
            assertEquals(1, showing(Home.class).size());
        });
    }

    @Test
    void directorIsOfferedAsManager() throws Throwable {
        Registration r = open();
        edt(() -> {
            type(r, "1", "Dan", "Boss", 2);
            click(r, "submit");
        });
        // Opened only after the first save, so the manager list can already include Dan Boss as a
        // supervisor.
        Registration next = open();
        edt(() -> {
            JComboBox<?> box = (JComboBox<?>) field(next, "manager");
            // One entry is "No Manager" and the other is the director saved just before.
            assertEquals(2, box.getItemCount());
            assertEquals("No Manager", box.getItemAt(0));
            box.setSelectedItem("Dan Boss");
            type(next, "2", "Eve", "Low", 5);
            click(next, "submit");
        });
        // The director row holds supervisor "yes", and Eve's manager is stored by the displayed
        // name.
        assertEquals(List.of("1|Dan|Boss|Director.|yes|", "2|Eve|Low|Support.|no|Dan Boss"), rows());
    }

    @Test
    void sameIdTwiceIsRefusedAndFormStays() throws Throwable {
        Registration r = open();
        edt(() -> {
            type(r, "7", "Ann", "Lee", 0);
            click(r, "submit");
        });
        Registration again = open();
        edt(() -> {
            type(again, "7", "Bob", "Ray", 4);
            // Closes the "not saved" message, which runs this while it waits.
            SwingUtilities.invokeLater(() -> { for (Window w : Window.getWindows()) if (w instanceof JDialog) w.dispose(); });
            // The dialog closer was queued before this click because doClick does not return until
            // the modal message is closed.
            click(again, "submit");
            assertTrue(again.isShowing());
        });
        // The refused second save leaves the first row exactly as it was.
        assertEquals(List.of("7|Ann|Lee|Accounting.|no|"), rows());
    }

    @Test
    void formOpensWithoutStore() throws Throwable {
        // SQLite cannot create a file in a missing directory, yet the form must still open,
        // offering only the default manager.
        System.setProperty("db.url", "jdbc:sqlite:" + dir.resolve("missing/personnel.db"));
        Registration r = open();
        edt(() -> {
            JComboBox<?> box = (JComboBox<?>) field(r, "manager");
            assertEquals(1, box.getItemCount());
            assertEquals("No Manager", box.getItemAt(0));
        });
    }

    @Test
    void cancelSavesNothingAndOpensHome() throws Throwable {
        Registration r = open();
        edt(() -> {
            type(r, "1", "Ann", "Lee", 2);
            click(r, "jButton1");
            assertFalse(r.isShowing());
            assertEquals(1, showing(Home.class).size());
        });
        // An empty list shows that jButton1 wrote nothing even with every field filled in.
        assertEquals(List.of(), rows());
    }

    @Test
    void homeButtonOpensTheForm() throws Throwable {
        Registration r = open();
        edt(() -> {
            click(r, "jButton1");
            Home home = showing(Home.class).get(0);
            click(home, "add_employee");
            assertFalse(home.isShowing());
            assertEquals(1, showing(Registration.class).size());
        });
    }

    private static Registration open() throws Throwable {
        // The lookup below runs on the event dispatch thread, after anything main has already
        // queued there, and exactly one showing form is expected.
        Registration.main(new String[0]);
        List<Registration> forms = new ArrayList<>();
        edt(() -> forms.addAll(showing(Registration.class)));
        assertEquals(1, forms.size());
        return forms.get(0);
    }

    private List<String> rows() throws Exception {
        List<String> rows = new ArrayList<>();
        // Rows are sorted by id so the expected lists have a fixed order.
        try (Connection c = DriverManager.getConnection(System.getProperty("db.url"));
                ResultSet rs = c.createStatement().executeQuery("SELECT * FROM employee ORDER BY id")) {
            while (rs.next()) {
                // Each row becomes its six columns joined by "|", e.g. "2|Eve|Low|Support.|no|Dan
                // Boss".
                rows.add(String.join("|", rs.getString(1), rs.getString(2), rs.getString(3),
                        rs.getString(4), rs.getString(5), rs.getString(6)));
            }
        }
        return rows;
    }

    private static void type(Registration r, String id, String first, String last, int... roles) throws Exception {
        ((JTextField) field(r, "id_field")).setText(id);
        ((JTextField) field(r, "name_field")).setText(first);
        ((JTextField) field(r, "last_field")).setText(last);
        ((JList<?>) field(r, "role_field")).setSelectedIndices(roles);
    }

    private static void click(JFrame frame, String button) throws Exception {
        ((JButton) field(frame, button)).doClick();
    }

    private static Object field(JFrame frame, String name) throws Exception {
        // getDeclaredField looks only at the frame's own class, so the component must be declared
        // there and not inherited.
        java.lang.reflect.Field f = frame.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(frame);
    }

    private static <T extends Window> List<T> showing(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            // getWindows also returns disposed windows, so isShowing keeps only those on screen.
            if (type.isInstance(w) && w.isShowing()) found.add(type.cast(w));
        }
        return found;
    }

    // Runs on the event dispatch thread and rethrows what failed there.
    private static void edt(Step step) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    step.run();
                } catch (Exception e) {
                    // Only checked and runtime exceptions are wrapped here; a failed assertion is
                    // an Error, passes through unwrapped, and so keeps its own message.
                    throw new RuntimeException(e);
                }
            });
        } catch (InvocationTargetException e) {
            // Unwraps the failure so the test reports the wrapped exception or the assertion error
            // and not the invocation wrapper.
            throw e.getCause();
        }
    }
}
