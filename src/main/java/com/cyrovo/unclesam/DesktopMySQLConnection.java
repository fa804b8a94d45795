/*
 * A MySQL score store for the desktop, reached over JDBC. The constructor opens one connection
 * that every later call reuses. Each getter reads a whole difficulty table into one string, and
 * addScore replaces or appends a row in a single transaction. If connecting fails, every method
 * returns an empty result or does nothing.
 */
package com.cyrovo.unclesam;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DesktopMySQLConnection implements MySQLConnection {
	private Connection conn;

	public DesktopMySQLConnection() {
		try {
			String username = "DB_USERNAME";
			String password = "DB_PASSWORD";
			// The unclesam.db.url system property, if set, overrides the built-in default URL.
			String url = System.getProperty("unclesam.db.url", "jdbc:mysql://db.example/unclesam_db");
			Class.forName ("com.mysql.jdbc.Driver").newInstance();
			// Any failure here, including a missing driver, leaves conn null, and each method
			// checks for that first.
			conn = DriverManager.getConnection (url, username, password);
		} catch (Exception e) { }
	}

	@Override
	public String getEasy() {
		String line = "";
		// Without a connection the table reads as empty, as it does when the query fails
		if (conn == null) return line;
		try (Statement s = conn.createStatement ()) {
			s.executeQuery ("SELECT * FROM easyscores");
			ResultSet rs = s.getResultSet ();
			while (rs.next ()) {
				int id = rs.getInt("id");
				// Each row becomes name:score:id, in the order the database returns the rows,
				// since the query has no ORDER BY.
				line += rs.getString("name") + ":" + rs.getInt ("score") + ":" + id + ",";
			}
		} catch (SQLException e) { }

		// Drops the trailing comma: rows (a, 50, id 3) and (b, 20, id 7) give "a:50:3,b:20:7".
		return line.length() > 0 ? line.substring(0, line.length() - 1) : "";
	}

	@Override
	public String getMedium() {
		String line = "";
		if (conn == null) return line;
		try (Statement s = conn.createStatement ()) {
			s.executeQuery ("SELECT * FROM mediumscores");
			ResultSet rs = s.getResultSet ();
			while (rs.next ()) {
				int id = rs.getInt("id");
				line += rs.getString("name") + ":" + rs.getInt ("score") + ":" + id + ",";
			}
		} catch (SQLException e) { }

		return line.length() > 0 ? line.substring(0, line.length() - 1) : "";
	}

	@Override
	public String getHard() {
		String line = "";
		if (conn == null) return line;
		try (Statement s = conn.createStatement ()) {
			s.executeQuery ("SELECT * FROM hardscores");
			ResultSet rs = s.getResultSet ();
			while (rs.next ()) {
				int id = rs.getInt("id");
				line += rs.getString("name") + ":" + rs.getInt ("score") + ":" + id + ",";
			}
		} catch (SQLException e) { }

		return line.length() > 0 ? line.substring(0, line.length() - 1) : "";
	}

	@Override
	public void addScore(String name, int score, String mode, int idToRemove) {
		if (conn == null) return;
		try (Statement s = conn.createStatement ()) {
			// The delete and the insert are committed together, so a failed insert keeps the old score
			conn.setAutoCommit(false);

			// -2 means no existing score is removed
			if (idToRemove != -2) {
				// mode becomes part of the table name, so easy, medium or hard selects easyscores,
				// mediumscores or hardscores.
				String query = "DELETE FROM " + mode + "scores WHERE id=" + idToRemove + " LIMIT 1";
				s.executeUpdate(query);
			}

			String query = "INSERT INTO " + mode + "scores (name, score) VALUES (?, ?)";
			try (PreparedStatement insert = conn.prepareStatement(query)) {
				insert.setString(1, name);
				insert.setInt(2, score);
				insert.executeUpdate();
			}
			conn.commit();
		} catch (SQLException e) {
			try { conn.rollback(); } catch (SQLException rollbackFailed) { }
		}
		// Auto-commit is switched back on after either the commit or the rollback, so the getters
		// run on the connection in its usual mode.
		try { conn.setAutoCommit(true); } catch (SQLException e) { }
	}
}
