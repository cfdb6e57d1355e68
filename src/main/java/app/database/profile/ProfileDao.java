/*
 * Maps Profile objects to and from rows of the SQLite table `Profile` through Room, implementing
 * Profile.Dao. The constructor builds reusable statements: an insertion adapter and an update
 * adapter, each binding the same twenty Profile properties in column order, and a shared DELETE
 * statement. Reads run a query, look up every column index once, then copy each cursor row into a
 * new Profile through its setters. Writes run inside a database transaction that commits only
 * after the statement returns. Every public method does blocking I/O and first asserts it is not
 * inside a suspending transaction.
 */
package app.database.profile;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.github.shadowsocks.database.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

/**
 * All four fields are set once in the constructor and shared by every call. __db is the database
 * that every statement and transaction runs against.
 */
public final class ProfileDao implements Profile.Dao {
    public final RoomDatabase __db;
    /**
     * Reused INSERT statement. Its bind method and the column list in createQuery must change
     * together, because parameters are matched by position only.
     */
    public final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;
    /**
     * Reused UPDATE statement keyed by id. It binds twenty SET values and then the id again for
     * the WHERE clause, 21 parameters in all.
     */
    public final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;
    /**
     * Compiled DELETE statement shared across calls to deleteAll.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllProfiles;

    public ProfileDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Profile value) {
                // Positions are 1-based and follow the column list in createQuery: 1 is `id`, 2 is
                // `name`, 3 is `host`, and so on up to 20 for `userOrder`.
                stmt.bindLong(1, value.getId());
                String _tmpName = value.getName();
                // A null property binds SQL NULL rather than passing null to bindString. Each
                // nullable text column below follows this pattern.
                if (_tmpName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmpName);
                }
                String _tmpHost = value.getHost();
                if (_tmpHost == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmpHost);
                }
                // The int port is widened to long, since bindLong is the only integer binder.
                stmt.bindLong(4, value.getRemotePort());
                String _tmpPassword = value.getPassword();
                if (_tmpPassword == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmpPassword);
                }
                String _tmpMethod = value.getMethod();
                if (_tmpMethod == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmpMethod);
                }
                String _tmpRoute = value.getRoute();
                if (_tmpRoute == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmpRoute);
                }
                String _tmpRemoteDns = value.getRemoteDns();
                if (_tmpRemoteDns == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmpRemoteDns);
                }
                // Booleans are stored as integers: true binds 1 and false binds 0. The read
                // methods turn them back with a non-zero test.
                stmt.bindLong(9, value.getProxyApps() ? 1L : 0L);
                stmt.bindLong(10, value.getBypass() ? 1L : 0L);
                stmt.bindLong(11, value.getUdpdns() ? 1L : 0L);
                stmt.bindLong(12, value.getIpv6() ? 1L : 0L);
                stmt.bindLong(13, value.getMetered() ? 1L : 0L);
                String _tmpIndividual = value.getIndividual();
                if (_tmpIndividual == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmpIndividual);
                }
                String _tmpPlugin = value.getPlugin();
                if (_tmpPlugin == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmpPlugin);
                }
                // udpFallback is a boxed Long, so a missing value is written as NULL rather than
                // 0.
                Long _tmpUdpFallback = value.getUdpFallback();
                if (_tmpUdpFallback == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmpUdpFallback);
                }
                // Subscription status is stored as its persisted integer value
                Profile.Status _tmpSubscription = value.getSubscription();
                // Fails with an exception before position 17 is bound if the profile's
                // subscription is null, and the insert then does not run.
                Intrinsics.checkNotNullParameter(_tmpSubscription, "status");
                stmt.bindLong(17, _tmpSubscription.getPersistedValue());
                stmt.bindLong(18, value.getTx());
                stmt.bindLong(19, value.getRx());
                stmt.bindLong(20, value.getUserOrder());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, while any other id is inserted as
                // given; for example, id 7 stays 7. OR ABORT makes a constraint conflict, such as
                // an id already in the table, abort the statement and throw.
                return "INSERT OR ABORT INTO `Profile` (`id`,`name`,`host`,`remotePort`,`password`,`method`,`route`,`remoteDns`,`proxyApps`,`bypass`,`udpdns`,`ipv6`,`metered`,`individual`,`plugin`,`udpFallback`,`subscription`,`tx`,`rx`,`userOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Profile value) {
                // Binds the same twenty values in the same order as the insertion adapter.
                // Position 1 writes `id` with the profile's own id, so the key of the matched row
                // does not change.
                stmt.bindLong(1, value.getId());
                String _tmpName = value.getName();
                if (_tmpName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmpName);
                }
                String _tmpHost = value.getHost();
                if (_tmpHost == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmpHost);
                }
                stmt.bindLong(4, value.getRemotePort());
                String _tmpPassword = value.getPassword();
                if (_tmpPassword == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmpPassword);
                }
                String _tmpMethod = value.getMethod();
                if (_tmpMethod == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmpMethod);
                }
                String _tmpRoute = value.getRoute();
                if (_tmpRoute == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmpRoute);
                }
                String _tmpRemoteDns = value.getRemoteDns();
                if (_tmpRemoteDns == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmpRemoteDns);
                }
                stmt.bindLong(9, value.getProxyApps() ? 1L : 0L);
                stmt.bindLong(10, value.getBypass() ? 1L : 0L);
                stmt.bindLong(11, value.getUdpdns() ? 1L : 0L);
                stmt.bindLong(12, value.getIpv6() ? 1L : 0L);
                stmt.bindLong(13, value.getMetered() ? 1L : 0L);
                String _tmpIndividual = value.getIndividual();
                if (_tmpIndividual == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmpIndividual);
                }
                String _tmpPlugin = value.getPlugin();
                if (_tmpPlugin == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmpPlugin);
                }
                Long _tmpUdpFallback = value.getUdpFallback();
                if (_tmpUdpFallback == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmpUdpFallback);
                }
                // Subscription status is stored as its persisted integer value
                Profile.Status _tmpSubscription = value.getSubscription();
                // Same null check as on insert: a null subscription throws before the UPDATE runs.
                Intrinsics.checkNotNullParameter(_tmpSubscription, "status");
                stmt.bindLong(17, _tmpSubscription.getPersistedValue());
                stmt.bindLong(18, value.getTx());
                stmt.bindLong(19, value.getRx());
                stmt.bindLong(20, value.getUserOrder());
                // WHERE `id` = ?
                stmt.bindLong(21, value.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a conflict abort the statement. A profile whose id matches no row
                // updates nothing.
                return "UPDATE OR ABORT `Profile` SET `id` = ?,`name` = ?,`host` = ?,`remotePort` = ?,`password` = ?,`method` = ?,`route` = ?,`remoteDns` = ?,`proxyApps` = ?,`bypass` = ?,`udpdns` = ?,`ipv6` = ?,`metered` = ?,`individual` = ?,`plugin` = ?,`udpFallback` = ?,`subscription` = ?,`tx` = ?,`rx` = ?,`userOrder` = ? WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAllProfiles = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row. The statement is compiled once and
                // reused by deleteAll.
                return "DELETE FROM `Profile`";
            }
        };
    }

    @Override // Profile.Dao
    public Profile getProfileById(long id) {
        // Takes a pooled query with room for one argument. It is released in the finally block,
        // after the cursor is closed, so the pool gets it back.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Profile` WHERE `id` = ?", 1);
        _statement.bindLong(1, id);
        // These methods block the calling thread, so they refuse to run from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before any row is read. A missing column
            // throws here instead of silently reading the wrong field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
            int _cursorIndexOfRemotePort = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePort");
            int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
            int _cursorIndexOfRemoteDns = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDns");
            int _cursorIndexOfProxyApps = CursorUtil.getColumnIndexOrThrow(_cursor, "proxyApps");
            int _cursorIndexOfBypass = CursorUtil.getColumnIndexOrThrow(_cursor, "bypass");
            int _cursorIndexOfUdpdns = CursorUtil.getColumnIndexOrThrow(_cursor, "udpdns");
            int _cursorIndexOfIpv6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6");
            int _cursorIndexOfMetered = CursorUtil.getColumnIndexOrThrow(_cursor, "metered");
            int _cursorIndexOfIndividual = CursorUtil.getColumnIndexOrThrow(_cursor, "individual");
            int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin");
            int _cursorIndexOfUdpFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "udpFallback");
            int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
            int _cursorIndexOfTx = CursorUtil.getColumnIndexOrThrow(_cursor, "tx");
            int _cursorIndexOfRx = CursorUtil.getColumnIndexOrThrow(_cursor, "rx");
            int _cursorIndexOfUserOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "userOrder");
            // Stays null when no row has this id, so callers get null rather than an exception for
            // a missing profile.
            Profile _result = null;
            // Only the first row is read. If the cursor is empty, moveToFirst returns false and
            // the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new Profile();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                // name, host and plugin take whatever the cursor gives, including null. password,
                // method, route, remoteDns and individual are checked and throw if their column is
                // NULL.
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setHost(_cursor.getString(_cursorIndexOfHost));
                _result.setRemotePort(_cursor.getInt(_cursorIndexOfRemotePort));
                String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                Intrinsics.checkNotNullParameter(_tmpPassword, "<set-?>");
                _result.setPassword(_tmpPassword);
                String _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                Intrinsics.checkNotNullParameter(_tmpMethod, "<set-?>");
                _result.setMethod(_tmpMethod);
                String _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
                Intrinsics.checkNotNullParameter(_tmpRoute, "<set-?>");
                _result.setRoute(_tmpRoute);
                String _tmpRemoteDns = _cursor.getString(_cursorIndexOfRemoteDns);
                Intrinsics.checkNotNullParameter(_tmpRemoteDns, "<set-?>");
                _result.setRemoteDns(_tmpRemoteDns);
                // Any non-zero integer reads as true. A stored 1 gives true and a stored 0 gives
                // false, matching how the adapters bind booleans.
                _result.setProxyApps(_cursor.getInt(_cursorIndexOfProxyApps) != 0);
                _result.setBypass(_cursor.getInt(_cursorIndexOfBypass) != 0);
                _result.setUdpdns(_cursor.getInt(_cursorIndexOfUdpdns) != 0);
                _result.setIpv6(_cursor.getInt(_cursorIndexOfIpv6) != 0);
                _result.setMetered(_cursor.getInt(_cursorIndexOfMetered) != 0);
                String _tmpIndividual = _cursor.getString(_cursorIndexOfIndividual);
                Intrinsics.checkNotNullParameter(_tmpIndividual, "<set-?>");
                _result.setIndividual(_tmpIndividual);
                _result.setPlugin(_cursor.getString(_cursorIndexOfPlugin));
                // getLong returns 0 for a NULL column, so isNull is checked first. This keeps a
                // missing fallback as null instead of turning it into 0.
                _result.setUdpFallback(_cursor.isNull(_cursorIndexOfUdpFallback) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUdpFallback)));
                // The stored integer goes to Status.fromInt, and a null result fails the check on
                // the next line instead of reaching the setter.
                Profile.Status _tmpSubscription = Profile.Status.fromInt(_cursor.getInt(_cursorIndexOfSubscription));
                Intrinsics.checkNotNullParameter(_tmpSubscription, "<set-?>");
                _result.setSubscription(_tmpSubscription);
                _result.setTx(_cursor.getLong(_cursorIndexOfTx));
                _result.setRx(_cursor.getLong(_cursorIndexOfRx));
                _result.setUserOrder(_cursor.getLong(_cursorIndexOfUserOrder));
            }
            return _result;
        } finally {
            // Runs even when a read or a null check throws, so the cursor is always closed before
            // the query goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // Profile.Dao
    public List<Profile> getAllProfiles() {
        // Has no ORDER BY, so rows come back in whatever order SQLite returns them. userOrder is
        // read into each Profile but not used for sorting here.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Profile`", 0);
        // Same blocking-call guard as getProfileById.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are resolved once outside the loop and reused for every row.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
            int _cursorIndexOfRemotePort = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePort");
            int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
            int _cursorIndexOfRemoteDns = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDns");
            int _cursorIndexOfProxyApps = CursorUtil.getColumnIndexOrThrow(_cursor, "proxyApps");
            int _cursorIndexOfBypass = CursorUtil.getColumnIndexOrThrow(_cursor, "bypass");
            int _cursorIndexOfUdpdns = CursorUtil.getColumnIndexOrThrow(_cursor, "udpdns");
            int _cursorIndexOfIpv6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6");
            int _cursorIndexOfMetered = CursorUtil.getColumnIndexOrThrow(_cursor, "metered");
            int _cursorIndexOfIndividual = CursorUtil.getColumnIndexOrThrow(_cursor, "individual");
            int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin");
            int _cursorIndexOfUdpFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "udpFallback");
            int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
            int _cursorIndexOfTx = CursorUtil.getColumnIndexOrThrow(_cursor, "tx");
            int _cursorIndexOfRx = CursorUtil.getColumnIndexOrThrow(_cursor, "rx");
            int _cursorIndexOfUserOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "userOrder");
            // Sized to the row count up front. An empty table returns an empty list, never null.
            ArrayList<Profile> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops after the last.
            while (_cursor.moveToNext()) {
                Profile _item = new Profile();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setHost(_cursor.getString(_cursorIndexOfHost));
                _item.setRemotePort(_cursor.getInt(_cursorIndexOfRemotePort));
                String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                // A NULL in any checked text column throws partway through the loop, and no list
                // is returned.
                Intrinsics.checkNotNullParameter(_tmpPassword, "<set-?>");
                _item.setPassword(_tmpPassword);
                String _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                Intrinsics.checkNotNullParameter(_tmpMethod, "<set-?>");
                _item.setMethod(_tmpMethod);
                String _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
                Intrinsics.checkNotNullParameter(_tmpRoute, "<set-?>");
                _item.setRoute(_tmpRoute);
                String _tmpRemoteDns = _cursor.getString(_cursorIndexOfRemoteDns);
                Intrinsics.checkNotNullParameter(_tmpRemoteDns, "<set-?>");
                _item.setRemoteDns(_tmpRemoteDns);
                _item.setProxyApps(_cursor.getInt(_cursorIndexOfProxyApps) != 0);
                _item.setBypass(_cursor.getInt(_cursorIndexOfBypass) != 0);
                _item.setUdpdns(_cursor.getInt(_cursorIndexOfUdpdns) != 0);
                _item.setIpv6(_cursor.getInt(_cursorIndexOfIpv6) != 0);
                _item.setMetered(_cursor.getInt(_cursorIndexOfMetered) != 0);
                String _tmpIndividual = _cursor.getString(_cursorIndexOfIndividual);
                Intrinsics.checkNotNullParameter(_tmpIndividual, "<set-?>");
                _item.setIndividual(_tmpIndividual);
                _item.setPlugin(_cursor.getString(_cursorIndexOfPlugin));
                _item.setUdpFallback(_cursor.isNull(_cursorIndexOfUdpFallback) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUdpFallback)));
                Profile.Status _tmpSubscription = Profile.Status.fromInt(_cursor.getInt(_cursorIndexOfSubscription));
                Intrinsics.checkNotNullParameter(_tmpSubscription, "<set-?>");
                _item.setSubscription(_tmpSubscription);
                _item.setTx(_cursor.getLong(_cursorIndexOfTx));
                _item.setRx(_cursor.getLong(_cursorIndexOfRx));
                _item.setUserOrder(_cursor.getLong(_cursorIndexOfUserOrder));
                // Each row becomes its own Profile object, so changing one item does not affect
                // the others.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // Profile.Dao
    public long insert(Profile value) {
        // Guard against running this blocking insert inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
        this.__db.beginTransaction();
        try {
            // The id SQLite gave the new row (an id of 0 is assigned by SQLite, see createQuery).
            long _result = this.__insertionAdapterOfProfile.insertAndReturnId(value);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // Commits if the transaction was marked successful and rolls back otherwise. Either
            // way the transaction is always closed here.
            this.__db.endTransaction();
        }
    }

    @Override // Profile.Dao
    public int deleteAll() {
        // Guard against running this blocking delete inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared compiled DELETE statement. The outer finally returns it with release
        // even if the delete or the transaction fails.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllProfiles.acquire();
        try {
            // The transaction is opened after the statement is acquired and nested inside the
            // outer try, so endTransaction always runs before the statement is released.
            this.__db.beginTransaction();
            try {
                // The number of rows removed.
                int _result = _stmt.executeUpdateDelete();
                // Marked successful only after the delete returns. On an empty table the result is
                // 0 and the empty transaction still commits.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            // Returning the statement lets the next deleteAll call reuse it without compiling it
            // again.
            this.__preparedStmtOfDeleteAllProfiles.release(_stmt);
        }
    }
}
