package library;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The song rows of a list of song ids (a play-count or history table), in the order of the ids.
 * ids holds the ids MediaStore no longer has, for the caller to delete from its table.
 */
public final class SongIdList extends CursorWrapper {
    public final ArrayList ids;

    public SongIdList(Cursor songs, long[] order) {
        super(new MatrixCursor(songs.getColumnNames()));
        ids = new ArrayList();
        HashMap<Long, Integer> rows = new HashMap<>();
        for (songs.moveToFirst(); !songs.isAfterLast(); songs.moveToNext()) {
            rows.put(songs.getLong(0), songs.getPosition());
        }
        MatrixCursor sorted = (MatrixCursor) getWrappedCursor();
        for (long id : order) {
            Integer row = rows.get(id);
            if (row == null) {
                ids.add(id);
                continue;
            }
            songs.moveToPosition(row);
            Object[] values = new Object[songs.getColumnCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = songs.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) songs.getLong(i) : songs.getString(i);
            }
            sorted.addRow(values);
        }
        songs.close();
    }
}
