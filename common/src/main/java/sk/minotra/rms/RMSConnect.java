/*
 * Stores one record per named MIDP record store and leaves the record's byte layout to an
 * RMSHandler. create discards any existing store, recreates it and adds one record written by the
 * handler's default writer. save and load then find the first record by enumeration and overwrite
 * or read it through the handler. Each method opens and closes the store itself, and save and
 * create swallow their failures.
 */
package sk.minotra.rms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class RMSConnect {

	private RMSHandler handler;
	private String rmsName;
	/**
	 * Stays -1 until create, save or load obtains a record id.
	 */
	private int rmsId = -1;

	public RMSConnect(String rmsName, RMSHandler handler) {
		this.rmsName = rmsName;
		this.handler = handler;
	}

	public void save() {
		RecordStore state = null;
		try {
			try {
				// Passing false means a missing store throws, and the exception is caught below,
				// so save never creates the store and create must come first.
				state = RecordStore.openRecordStore(rmsName, false);
				RecordEnumeration en = state.enumerateRecords(null, null, false);
				// Only the first id the enumeration yields is used; an empty store makes this
				// throw before the handler is called.
				rmsId = en.nextRecordId();

				ByteArrayOutputStream array = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(array);

				handler.save(dos, rmsName);

				state.setRecord(rmsId, array.toByteArray(), 0, array.toByteArray().length);

				state.closeRecordStore();

			} catch (Exception e) {
				try {
					// If opening failed, state is null here and the resulting exception is
					// absorbed by the Throwable catch.
					state.closeRecordStore();
				} catch (Throwable t) {
				}
				state = null;
				return;
			}
		} finally {
			try {
				state.closeRecordStore();
				state = null;
			} catch (Throwable t) {
			}
		}
	}

	public boolean load() {
		boolean isLoad = false;
		RecordStore state = null;

		try {
			try {
				state = RecordStore.openRecordStore(rmsName, false);

				RecordEnumeration en = state.enumerateRecords(null, null, false);
				rmsId = en.nextRecordId();

				byte[] record = state.getRecord(rmsId);

				DataInputStream disRecord = new DataInputStream(new ByteArrayInputStream(record));

				handler.load(disRecord, rmsName);

				state.closeRecordStore();

			} catch (Exception e) {
				// A missing store, an empty store or an exception from the handler's reading all
				// end in false.
				isLoad = false;
				try {
					state.closeRecordStore();
				} catch (Throwable t) {
				}
				state = null;
				return isLoad;
			}
		} finally {
			try {
				state.closeRecordStore();
				state = null;
			} catch (Throwable t) {
			}
		}

		return true;
	}

	public final void create() {
		try {
			// Removing any existing store makes the reopened one empty, so the default record is
			// normally the only one.
			RecordStore.deleteRecordStore(rmsName);
		} catch (Exception ex) {
			// do nothing
		}


		RecordStore state = null;
		try {
			try {
				state = RecordStore.openRecordStore(rmsName, true);
				if (state.getNumRecords() == 0) {
					ByteArrayOutputStream array = new ByteArrayOutputStream();
					DataOutputStream dos = new DataOutputStream(array);

					handler.setDefault(dos, rmsName);

					rmsId = state.addRecord(array.toByteArray(), 0, array.toByteArray().length);
				}

				state.closeRecordStore();

			} catch (Exception e) {
				try {
					state.closeRecordStore();
				} catch (Throwable t) {
				}
				state = null;
				return;
			}
		} finally {
			try {
				state.closeRecordStore();
				state = null;
			} catch (Throwable t) {
			}
		}
	}

	public boolean delete() {
		try {
			RecordStore.deleteRecordStore(rmsName);
		} catch (RecordStoreNotFoundException e) {
		} catch (RecordStoreException ex) {
			return false;
		}
		return true;
	}

	public boolean isExist() {
		RecordStore state = null;
		try {
			try {
				state = RecordStore.openRecordStore(rmsName, false);
			} catch (RecordStoreNotFoundException e) {
				state = null;
				return false;
			} catch (Exception e) {
				state = null;
				return true;
			}
		} finally {
			try {
				state.closeRecordStore();
				state = null;
			} catch (Throwable t) {
			}
		}

		return true;
	}
}
