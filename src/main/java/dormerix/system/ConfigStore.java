package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import dormerix.a.Logger;

/** A named record store on the phone: read it with a data stream, or write one that close() stores.
 */
public final class ConfigStore {
	private String name;
	private DataInputStream input = null;
	private ByteArrayOutputStream bytes = null;
	private DataOutputStream output = null;

	private ConfigStore(String name) {
		this.name = name;
	}

	// the input stream is null while nothing has been stored under the name
	public static ConfigStore openForReading(String name) {
		ConfigStore cs = new ConfigStore(name);
		try {
			RecordStore rs = RecordStore.openRecordStore(name, false);
			try {
				if (rs.getNumRecords() > 0) {
					cs.input = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				}
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			cs.input = null;
		}
		return cs;
	}

	public static ConfigStore openForWriting(String name) {
		ConfigStore cs = new ConfigStore(name);
		cs.bytes = new ByteArrayOutputStream();
		cs.output = new DataOutputStream(cs.bytes);
		return cs;
	}

	public DataInputStream getInputStream() {
		return input;
	}

	public DataOutputStream getOutputStream() {
		return output;
	}

	// a store opened for writing keeps what was written as its one record
	public void close() {
		if (output == null) {
			return;
		}
		try {
			output.flush();
			byte[] data = bytes.toByteArray();
			RecordStore rs = RecordStore.openRecordStore(name, true);
			try {
				if (rs.getNumRecords() > 0) {
					rs.setRecord(1, data, 0, data.length);
				} else {
					rs.addRecord(data, 0, data.length);
				}
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			Logger.log(2, "Saving " + name + " failed");
		}
	}
}
