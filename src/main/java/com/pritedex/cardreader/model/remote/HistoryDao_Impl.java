/*
 * Stores and reads card history rows in the SQLite table HISTORY_TB through a RoomDatabase,
 * implementing HistoryDao. Writes (the insert, the delete by serial and the two column updates)
 * run as coroutine calls inside a transaction, and each reuses one prepared statement held in a
 * field, bound fresh per call. One-shot reads bind their arguments up front, run once and hand
 * their pooled query back. The Flow reads keep their query for as long as the flow lives and
 * re-run it when HISTORY_TB is written, so the writes here drive new emissions. Each read that
 * returns whole rows maps them to CardHistory the same way: it resolves column indexes by name
 * once, then reads each row.
 */
package com.pritedex.cardreader.model.remote;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pritedex.cardreader.model.bean.CardHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class HistoryDao_Impl implements HistoryDao {
  /**
   * Database every call runs against; it also supplies the begin, success and end transaction
   * calls wrapped around each write.
   */
  private final RoomDatabase __db;

  /**
   * Turns a CardHistory into bound arguments for the INSERT below; every cardHistoryInsert call
   * reuses it.
   */
  private final EntityInsertionAdapter<CardHistory> __insertionAdapterOfCardHistory;

  /**
   * DELETE statement reused across calls: each call acquires it, binds the serial, executes and
   * releases it in finally, so the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCardBySerial;

  /**
   * Same acquire, bind, execute, release cycle as the delete, for the statement that sets
   * cardType.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCardType;

  /**
   * Same cycle again, for the statement that sets cardName.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserName;

  /**
   * No query runs here; each helper gets only its SQL text and, for the insert, its binding rules,
   * and is used once a method is called.
   */
  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardHistory = new EntityInsertionAdapter<CardHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so when id is the table's integer primary key a
        // new entity built with id 0 gets a key chosen by SQLite, while any other id is stored as
        // given. OR IGNORE skips a row that breaks a constraint without raising an error:
        // inserting id 7 while row 7 exists leaves the old row unchanged.
        return "INSERT OR IGNORE INTO `HISTORY_TB` (`id`,`compony`,`cardName`,`cardType`,`serial`,`date`,`state`,`ChangeMoney`,`NowMoney`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CardHistory entity) {
        // Bind positions 1 to 9 follow the column list in createQuery; reordering either side
        // alone writes values into the wrong columns.
        statement.bindLong(1, entity.getId());
        // Text fields may be null, and a null goes through bindNull so the column stores SQL NULL
        // instead of reaching bindString.
        if (entity.getCompony() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCompony());
        }
        if (entity.getCardName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCardName());
        }
        if (entity.getCardType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCardType());
        }
        if (entity.getSerial() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSerial());
        }
        if (entity.getDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDate());
        }
        if (entity.getState() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getState());
        }
        // The two money values are primitives and are always bound as numbers, never as NULL.
        statement.bindLong(8, entity.getChangeMoney());
        statement.bindLong(9, entity.getNowMoney());
      }
    };
    this.__preparedStmtOfDeleteCardBySerial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HISTORY_TB WHERE serial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCardType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HISTORY_TB SET cardType = ? WHERE serial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HISTORY_TB SET cardName = ? WHERE serial = ?";
        return _query;
      }
    };
  }

  /**
   * Kotlin callers see a suspend function; the continuation is handed to CoroutinesRoom, which
   * resumes it once the insert's transaction ends.
   */
  @Override
  public Object cardHistoryInsert(final CardHistory cardHistory,
      final Continuation<? super Unit> continuation) {
    // true marks this as a write run in a transaction, and the Object returned is either the
    // coroutine suspension marker or Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back, and the exception then reaches the calling coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCardHistory.insert(cardHistory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCardBySerial(final String serial, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction opens; the release in finally hands it
        // back even when execute throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCardBySerial.acquire();
        int _argIndex = 1;
        // A null serial binds NULL, and serial = NULL is never true in SQL, so the delete then
        // removes nothing.
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serial);
        }
        __db.beginTransaction();
        try {
          _stmt.execute();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCardBySerial.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Reads the whole table once as a list; unlike the Flow methods below it does not watch for
   * later changes.
   */
  @Override
  public Object getAllList(final Continuation<? super List<CardHistory>> continuation) {
    // date is stored as text, so DESC orders by string comparison, not by calendar: for example
    // "9" comes before "10".
    final String _sql = "SELECT * FROM HISTORY_TB ORDER BY date DESC";
    // Pooled query with zero bind slots; the finally below hands it back after its single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false: a plain read, not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CardHistory>>() {
      @Override
      public List<CardHistory> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // here instead of leading to a read of the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompony = CursorUtil.getColumnIndexOrThrow(_cursor, "compony");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfChangeMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeMoney");
          final int _cursorIndexOfNowMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "NowMoney");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<CardHistory> _result = new ArrayList<CardHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardHistory _item;
            final int _tmpId;
            // id and the two money columns are read as int with no NULL check, unlike the text
            // columns below.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCompony;
            if (_cursor.isNull(_cursorIndexOfCompony)) {
              _tmpCompony = null;
            } else {
              _tmpCompony = _cursor.getString(_cursorIndexOfCompony);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            }
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final int _tmpChangeMoney;
            _tmpChangeMoney = _cursor.getInt(_cursorIndexOfChangeMoney);
            final int _tmpNowMoney;
            _tmpNowMoney = _cursor.getInt(_cursorIndexOfNowMoney);
            // Constructor arguments follow the same column order as the insert binding.
            _item = new CardHistory(_tmpId,_tmpCompony,_tmpCardName,_tmpCardType,_tmpSerial,_tmpDate,_tmpState,_tmpChangeMoney,_tmpNowMoney);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query handed back even if mapping throws, so neither
          // outlives the call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts the history rows stored for one serial.
   */
  @Override
  public Object getCardCheckCount(final String serial, final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM HISTORY_TB WHERE serial = ?";
    // One bind slot, filled with serial before the coroutine starts so that call() only runs the
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one non-null row, so the result is the number of matches: 0
          // when no row has this serial, and also 0 for a null serial, since serial = NULL matches
          // nothing.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Live list of every row that emits again after each write to HISTORY_TB.
   */
  @Override
  public Flow<List<CardHistory>> getCardList() {
    // ORDER BY id DESC sorts by key, highest first, unlike getAllList, which sorts by the date
    // text.
    final String _sql = "SELECT * FROM HISTORY_TB ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table to watch: each committed change to HISTORY_TB
    // re-runs call() and emits a new list to collectors.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"HISTORY_TB"}, new Callable<List<CardHistory>>() {
      @Override
      public List<CardHistory> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompony = CursorUtil.getColumnIndexOrThrow(_cursor, "compony");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfChangeMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeMoney");
          final int _cursorIndexOfNowMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "NowMoney");
          final List<CardHistory> _result = new ArrayList<CardHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardHistory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCompony;
            if (_cursor.isNull(_cursorIndexOfCompony)) {
              _tmpCompony = null;
            } else {
              _tmpCompony = _cursor.getString(_cursorIndexOfCompony);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            }
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final int _tmpChangeMoney;
            _tmpChangeMoney = _cursor.getInt(_cursorIndexOfChangeMoney);
            final int _tmpNowMoney;
            _tmpNowMoney = _cursor.getInt(_cursorIndexOfNowMoney);
            _item = new CardHistory(_tmpId,_tmpCompony,_tmpCardName,_tmpCardType,_tmpSerial,_tmpDate,_tmpState,_tmpChangeMoney,_tmpNowMoney);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the same query object serves the next emission.
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is released only with the callable
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up the cardName stored for a serial.
   */
  @Override
  public Object getCardNickname(final String serial, final Continuation<? super String> continuation) {
    // LIMIT 1 with no ORDER BY returns the cardName of whichever matching row SQLite reads first;
    // updateUserName writes one cardName to every row of a serial, so right after it all
    // candidates agree.
    final String _sql = "SELECT cardName FROM HISTORY_TB WHERE serial = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final String _result;
          // Null comes back both when no row matches and when the matched row's cardName is NULL,
          // so callers cannot tell these cases apart.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Live list with one row per distinct serial, re-emitted on each change to HISTORY_TB.
   */
  @Override
  public Flow<List<CardHistory>> getCardViewData() {
    // With no aggregate in the select list, SQLite takes each group's other columns from one of
    // its rows, not necessarily the latest, whereas selectDistinctCard picks the latest by
    // MAX(date). Rows with a NULL serial form a single group. Groups are then ordered by the
    // chosen row's date text, highest first.
    final String _sql = "SELECT * FROM HISTORY_TB GROUP BY serial ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"HISTORY_TB"}, new Callable<List<CardHistory>>() {
      @Override
      public List<CardHistory> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompony = CursorUtil.getColumnIndexOrThrow(_cursor, "compony");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfChangeMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeMoney");
          final int _cursorIndexOfNowMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "NowMoney");
          final List<CardHistory> _result = new ArrayList<CardHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardHistory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCompony;
            if (_cursor.isNull(_cursorIndexOfCompony)) {
              _tmpCompony = null;
            } else {
              _tmpCompony = _cursor.getString(_cursorIndexOfCompony);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            }
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final int _tmpChangeMoney;
            _tmpChangeMoney = _cursor.getInt(_cursorIndexOfChangeMoney);
            final int _tmpNowMoney;
            _tmpNowMoney = _cursor.getInt(_cursorIndexOfNowMoney);
            _item = new CardHistory(_tmpId,_tmpCompony,_tmpCardName,_tmpCardType,_tmpSerial,_tmpDate,_tmpState,_tmpChangeMoney,_tmpNowMoney);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs only when the callable itself is garbage-collected, so the pooled query stays out
        // of the pool until this flow's callable is no longer reachable.
        _statement.release();
      }
    });
  }

  /**
   * Live view of the single most recent row for one serial, judged by date text.
   */
  @Override
  public Flow<CardHistory> getCardWithDetails(final String serial) {
    final String _sql = "SELECT * FROM HISTORY_TB WHERE serial = ? ORDER BY date DESC";
    // The serial is bound once here, and every re-run of the flow reuses that binding, so each
    // flow follows one fixed serial.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    // Emits one CardHistory per change, or null when the serial has no rows, for example right
    // after deleteCardBySerial removes them.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"HISTORY_TB"}, new Callable<CardHistory>() {
      @Override
      public CardHistory call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompony = CursorUtil.getColumnIndexOrThrow(_cursor, "compony");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfChangeMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeMoney");
          final int _cursorIndexOfNowMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "NowMoney");
          final CardHistory _result;
          // moveToFirst returning false means no matching row; any rows past the first are
          // ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCompony;
            if (_cursor.isNull(_cursorIndexOfCompony)) {
              _tmpCompony = null;
            } else {
              _tmpCompony = _cursor.getString(_cursorIndexOfCompony);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            }
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final int _tmpChangeMoney;
            _tmpChangeMoney = _cursor.getInt(_cursorIndexOfChangeMoney);
            final int _tmpNowMoney;
            _tmpNowMoney = _cursor.getInt(_cursorIndexOfNowMoney);
            _result = new CardHistory(_tmpId,_tmpCompony,_tmpCardName,_tmpCardType,_tmpSerial,_tmpDate,_tmpState,_tmpChangeMoney,_tmpNowMoney);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live list of each serial's newest row, re-emitted on each change to HISTORY_TB.
   */
  @Override
  public Flow<List<CardHistory>> selectDistinctCard() {
    // Latest history row of every card serial
    final String _sql = "\n"
            + "    SELECT h.* \n"
            + "    FROM HISTORY_TB h\n"
            + "    JOIN (\n"
            + "        SELECT serial, MAX(date) AS MaxDate\n"
            + "        FROM HISTORY_TB\n"
            + "        GROUP BY serial\n"
            + "    ) groupedH \n"
            + "    ON h.serial = groupedH.serial AND h.date = groupedH.MaxDate\n"
            + "    ";
    // The join keeps each row whose date equals its serial's MAX(date), compared as text. Ties all
    // survive: a serial with rows dated d1, d2 and d2 yields both d2 rows. Rows with a NULL serial
    // or date never match, since NULL = NULL is not true, and with no ORDER BY the list order is
    // unspecified.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"HISTORY_TB"}, new Callable<List<CardHistory>>() {
      @Override
      public List<CardHistory> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompony = CursorUtil.getColumnIndexOrThrow(_cursor, "compony");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfChangeMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeMoney");
          final int _cursorIndexOfNowMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "NowMoney");
          final List<CardHistory> _result = new ArrayList<CardHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardHistory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCompony;
            if (_cursor.isNull(_cursorIndexOfCompony)) {
              _tmpCompony = null;
            } else {
              _tmpCompony = _cursor.getString(_cursorIndexOfCompony);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            }
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final int _tmpChangeMoney;
            _tmpChangeMoney = _cursor.getInt(_cursorIndexOfChangeMoney);
            final int _tmpNowMoney;
            _tmpNowMoney = _cursor.getInt(_cursorIndexOfNowMoney);
            _item = new CardHistory(_tmpId,_tmpCompony,_tmpCardName,_tmpCardType,_tmpSerial,_tmpDate,_tmpState,_tmpChangeMoney,_tmpNowMoney);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sets cardType on every history row of one serial.
   */
  @Override
  public Object updateCardType(final String serial, final String cardType,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCardType.acquire();
        int _argIndex = 1;
        if (cardType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cardType);
        }
        // Slot 1 holds the new cardType and slot 2 the serial, matching SET ? WHERE ?. The method
        // takes them in the opposite order, so swapping the binds would store the serial as the
        // type.
        _argIndex = 2;
        // Every row with this serial is updated, while a null serial matches and updates none.
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serial);
        }
        // A failing execute skips setTransactionSuccessful, so endTransaction rolls back, and the
        // statement is still released.
        __db.beginTransaction();
        try {
          _stmt.execute();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCardType.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Writes name into the cardName column of every history row with this serial.
   */
  @Override
  public Object updateUserName(final String serial, final String name,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserName.acquire();
        // name fills slot 1, the cardName value, and serial fills slot 2, the WHERE match, the
        // same order rule as updateCardType.
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serial);
        }
        __db.beginTransaction();
        try {
          _stmt.execute();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUserName.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empty because every column maps to a String or an int, which need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
