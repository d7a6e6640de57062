/*
 * Stores employees in one SQLite table through a single static connection that every instance and
 * the static manInfo share. Constructing a Database must come first. It opens the connection,
 * closing any earlier one so all instances then use the newest, and creates the table if it is
 * absent. addEmployee writes rows, and manInfo reads the supervisors back as display names.
 */
package com.mycompany.interview;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Employee store on an SQLite file: personnel.db in the working directory, or the JDBC URL given
 * by the system property db.url. Errors are thrown to Registration, which reports them.
 */
public class Database {

    // Opened by the constructor; the static manInfo reads through it.
    private static Connection conn;

    public Database() throws SQLException {
        if (conn != null)
            conn.close();
        // The property is read on every construction, so a URL set before the next new Database()
        // takes effect then; without it the file resolves against the working directory.
        conn = DriverManager.getConnection(System.getProperty("db.url", "jdbc:sqlite:personnel.db"));
        try (Statement st = conn.createStatement()) {
            st.execute("CREATE TABLE IF NOT EXISTS employee (id TEXT PRIMARY KEY, first_name TEXT,"
                    + " last_name TEXT, roles TEXT, supervisor TEXT, manager TEXT)");
        }
    }

    /**
     * "First Last" of every employee saved with supervisor "yes", in the order they were saved.
     */
    public static List<String> manInfo() throws SQLException {
        List<String> names = new ArrayList<>();
        try (PreparedStatement ps = conn.prepareStatement(
                "SELECT first_name, last_name FROM employee WHERE supervisor = ? ORDER BY rowid")) {
            // Only the exact text "yes" matches; any other supervisor value, including null,
            // leaves the employee out of the list.
            ps.setString(1, "yes");
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // Names are built as first name, one space, last name, e.g. "Dan Boss".
                    names.add(rs.getString(1) + " " + rs.getString(2));
                }
            }
        }
        return names;
    }

    // Saves one employee; an ID already saved is refused by the primary key.
    public void addEmployee(String id, String first_name, String last_name, String roles,
            String supervisor, String manager) throws SQLException {
        // Values are bound in the table's column order: id, first_name, last_name, roles,
        // supervisor, manager.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO employee VALUES (?, ?, ?, ?, ?, ?)")) {
            ps.setString(1, id);
            ps.setString(2, first_name);
            ps.setString(3, last_name);
            ps.setString(4, roles);
            ps.setString(5, supervisor);
            ps.setString(6, manager);
            ps.executeUpdate();
        }
    }
}
