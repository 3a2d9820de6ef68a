/*
 * Keeps a local SQLite copy of partners, activities, statuses, orders, claims and translations,
 * and answers lookups from it. One shared instance is created by init and then fetched with
 * getInstance, so init must run first or getInstance returns null. Each store method writes its
 * list inside one transaction and ignores rows whose primary key already exists. storeOrders and
 * storeClaims empty their table first, while the other store methods keep existing rows. Read
 * methods build SQL text with escaped values, walk the cursor to its last row, then close both the
 * cursor and the database handle.
 */
package com.pribeno.myscmmobile.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pribeno.myscmmobile.R;
import com.pribeno.myscmmobile.model.Claim;
import com.pribeno.myscmmobile.model.MyScmActivity;
import com.pribeno.myscmmobile.model.Order;
import com.pribeno.myscmmobile.model.Partner;
import com.pribeno.myscmmobile.model.StructureStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DatabasePersistenceHelper extends SQLiteOpenHelper {

    private static final String TAG = DatabasePersistenceHelper.class.getSimpleName();

    private static final String DATABASE_NAME = "myscm-new.db";
    /**
     * Raising this number makes the framework call onUpgrade on the next open, and onUpgrade drops
     * every table.
     */
    private static final int DATABASE_VERSION = 1;

    // Database table
    private static final String TABLE_PARTNERS = "partners";
    private static final String TABLE_ORDERS = "orders";
    private static final String TABLE_CLAIMS = "claims";
    private static final String TABLE_ACTIVITIES = "activities";
    private static final String TABLE_STATUSES = "statuses";
    private static final String TABLE_TRANSLATIONS = "translations";

    // Statuses table columns
    private static final String STATUSES_COLUMN_ID = "id";
    private static final String STATUSES_COLUMN_NAME = "name";
    private static final String STATUSES_COLUMN_LOCAL_NAME = "localName";
    private static final String STATUSES_COLUMN_CODE = "code";
    private static final String STATUSES_COLUMN_TYPE = "type";
    private static final String STATUSES_COLUMN_ISCONFORM = "isConform";

    // Activities table columns
    private static final String ACTIVITIES_COLUMN_ID = "id";
    private static final String ACTIVITIES_COLUMN_CODE = "code";
    private static final String ACTIVITIES_COLUMN_INICLIENT = "inicli";
    private static final String ACTIVITIES_COLUMN_NAME = "name";

    // Partner table columns
    private static final String PARTNERS_COLUMN_ID = "id";
    private static final String PARTNERS_COLUMN_TYPE = "type";
    private static final String PARTNERS_COLUMN_CODE = "code";
    private static final String PARTNERS_COLUMN_FIRST_BUSINESS_NAME = "firstBusinessName";
    private static final String PARTNERS_COLUMN_COUNTRY = "country";
    private static final String PARTNERS_COLUMN_CITY = "city";
    private static final String PARTNERS_COLUMN_FIRST_BUSINESS_NAME_CITY = "firstBusinessNameCity";

    // Orders && Claims table columns
    private static final String ORDERS_COLUMN_ID = "id";
    private static final String ORDERS_COLUMN_CODE = "code";
    private static final String ORDERS_COLUMN_HAS_CLAIM = "hasClaims";
    private static final String ORDERS_COLUMN_NATURE = "nature";
    private static final String ORDERS_COLUMN_PLANED_DELIVERY_DATE = "planedDeliveryDate";
    private static final String ORDERS_COLUMN_REAL_DELIVERY_DATE = "realDeliveryDate";
    private static final String ORDERS_COLUMN_DELIVERY = "delivery";
    private static final String ORDERS_COLUMN_DELIVERY_CITY = "deliveryCity";
    private static final String ORDERS_COLUMN_STATUS = "status";
    private static final String ORDERS_COLUMN_STATUS_CODE = "statusCode";
    private static final String ORDERS_COLUMN_IS_ORDER = "isOrder";
    private static final String ORDERS_COLUMN_GUID = "guid";


    private static final String CLAIMS_COLUMN_ID = "id";
    private static final String CLAIMS_COLUMN_CODE = "code";
    private static final String CLAIMS_COLUMN_HAS_CLAIM = "hasClaims";
    private static final String CLAIMS_COLUMN_NATURE = "nature";
    private static final String CLAIMS_COLUMN_PLANED_DELIVERY_DATE = "planedDeliveryDate";
    private static final String CLAIMS_COLUMN_REAL_DELIVERY_DATE = "realDeliveryDate";
    private static final String CLAIMS_COLUMN_DELIVERY = "delivery";
    private static final String CLAIMS_COLUMN_DELIVERY_CITY = "deliveryCity";
    private static final String CLAIMS_COLUMN_STATUS = "status";
    private static final String CLAIMS_COLUMN_STATUS_CODE = "statusCode";
    private static final String CLAIMS_COLUMN_IS_ORDER = "isOrder";
    private static final String CLAIMS_COLUMN_GUID = "guid";

    // Translations table columns
    private static final String TRANSLATIONS_COLUMN_CODE = "code";
    private static final String TRANSLATIONS_COLUMN_TRANS_VALUE = "value";

    //Queries
    private static final String CREATE_TABLE_PARTNERS = "create table " + TABLE_PARTNERS + "(" +
            PARTNERS_COLUMN_ID + " text primary key, " +
            PARTNERS_COLUMN_TYPE + " text, " +
            PARTNERS_COLUMN_CODE + " text, " +
            PARTNERS_COLUMN_FIRST_BUSINESS_NAME + " text, " +
            PARTNERS_COLUMN_COUNTRY + " text, " +
            PARTNERS_COLUMN_CITY + " text, " +
            PARTNERS_COLUMN_FIRST_BUSINESS_NAME_CITY + " text);";

    /**
     * The id is an integer primary key, but getActivitiesId reads it back as text.
     */
    private static final String CREATE_TABLE_ACTIVITIES = "create table " + TABLE_ACTIVITIES + "(" +
            ACTIVITIES_COLUMN_ID + " integer primary key, " +
            ACTIVITIES_COLUMN_CODE + " text, " +
            ACTIVITIES_COLUMN_INICLIENT + " text, " +
            ACTIVITIES_COLUMN_NAME + " text);";

    /**
     * isConform holds 1 or 0, written by storeStatus and compared with 1 in checkIsConformByCode.
     */
    private static final String CREATE_TABLE_STATUSES = "create table " + TABLE_STATUSES + "(" +
            STATUSES_COLUMN_ID + " integer primary key, " +
            STATUSES_COLUMN_NAME + " text, " +
            STATUSES_COLUMN_LOCAL_NAME + " text, " +
            STATUSES_COLUMN_CODE + " text, " +
            STATUSES_COLUMN_TYPE + " text, " +
            STATUSES_COLUMN_ISCONFORM + " integer);";

    /**
     * Orders and claims share one column layout so either can be read the same way. The text
     * primary key holds "id_code" for orders (built in storeOrders) and the plain id for claims.
     */
    private static final String CREATE_TABLE_ORDERS = "create table " + TABLE_ORDERS + "(" +
            ORDERS_COLUMN_ID + " text primary key, " +
            ORDERS_COLUMN_CODE + " text, " +
            ORDERS_COLUMN_HAS_CLAIM+ " integer, " +
            ORDERS_COLUMN_NATURE + " text, " +
            ORDERS_COLUMN_PLANED_DELIVERY_DATE + " text, " +
            ORDERS_COLUMN_REAL_DELIVERY_DATE + " text, " +
            ORDERS_COLUMN_DELIVERY + " text, " +
            ORDERS_COLUMN_DELIVERY_CITY + " text, " +
            ORDERS_COLUMN_STATUS + " text, " +
            ORDERS_COLUMN_STATUS_CODE + " text, " +
            ORDERS_COLUMN_IS_ORDER + " integer, " +
            ORDERS_COLUMN_GUID + " text);";

    private static final String CREATE_TABLE_CLAIMS = "create table " + TABLE_CLAIMS + "(" +
            CLAIMS_COLUMN_ID + " text primary key, " +
            CLAIMS_COLUMN_CODE + " text, " +
            CLAIMS_COLUMN_HAS_CLAIM+ " integer, " +
            CLAIMS_COLUMN_NATURE + " text, " +
            CLAIMS_COLUMN_PLANED_DELIVERY_DATE + " text, " +
            CLAIMS_COLUMN_REAL_DELIVERY_DATE + " text, " +
            CLAIMS_COLUMN_DELIVERY + " text, " +
            CLAIMS_COLUMN_DELIVERY_CITY + " text, " +
            CLAIMS_COLUMN_STATUS + " text, " +
            CLAIMS_COLUMN_STATUS_CODE + " text, " +
            CLAIMS_COLUMN_IS_ORDER + " integer, " +
            CLAIMS_COLUMN_GUID + " text);";

    /**
     * code is the primary key, so each code has at most one value, and a later insert for a stored
     * code is ignored.
     */
    private static final String CREATE_TABLE_TRANSLATIONS = "create table " + TABLE_TRANSLATIONS + "(" +
            TRANSLATIONS_COLUMN_CODE + " text primary key, " +
            TRANSLATIONS_COLUMN_TRANS_VALUE + " text);";

    /**
     * Context passed to init, used only to read a string resource when getTranslationByCode gets a
     * null code.
     */
    private static Context contextPers;

    private static DatabasePersistenceHelper sqLitePersistence;

    /**
     * Each call replaces the shared instance, so getInstance returns the helper from the latest
     * call.
     */
    public static void init(Context context) {
        contextPers = context;
        sqLitePersistence = new DatabasePersistenceHelper(context);
    }

    private DatabasePersistenceHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns null until init has run.
     */
    public static DatabasePersistenceHelper getInstance() {
        return sqLitePersistence;
    }


    /**
     * The framework calls this only when the database file does not exist yet, on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_PARTNERS);
        database.execSQL(CREATE_TABLE_ACTIVITIES);
        database.execSQL(CREATE_TABLE_STATUSES);
        database.execSQL(CREATE_TABLE_ORDERS);
        database.execSQL(CREATE_TABLE_CLAIMS);
        database.execSQL(CREATE_TABLE_TRANSLATIONS);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");

        // Every table is dropped, translations included, and onCreate rebuilds them empty. The
        // drop order does not matter because the schema has no foreign keys.
        db.execSQL("DROP TABLE IF EXISTS partners");
        db.execSQL("DROP TABLE IF EXISTS activities");
        db.execSQL("DROP TABLE IF EXISTS statuses");
        db.execSQL("DROP TABLE IF EXISTS orders");
        db.execSQL("DROP TABLE IF EXISTS claims");
        db.execSQL("DROP TABLE IF EXISTS translations");
        onCreate(db);
    }


    /**
     * Inserts each partner and skips any whose id is already stored, so changed data for a known
     * partner does not replace the old row. Unlike the other store methods, this one leaves the
     * database handle open.
     */
    public void addPartners(List<Partner> partnerList) {

        Log.d(TAG, "SQLiteDatabase --> addPartners " + partnerList.size());
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        try {
            // One ContentValues is reused for every row. Each pass puts the same seven keys, so
            // nothing from the previous partner is carried over.
            ContentValues values = new ContentValues();

            for (Partner entry : partnerList) {

                values.put(PARTNERS_COLUMN_ID, entry.id());
                values.put(PARTNERS_COLUMN_TYPE, entry.type());
                values.put(PARTNERS_COLUMN_CODE, entry.code());
                values.put(PARTNERS_COLUMN_FIRST_BUSINESS_NAME, entry.firstBusinessName());
                values.put(PARTNERS_COLUMN_COUNTRY, entry.country());
                values.put(PARTNERS_COLUMN_CITY, entry.city());
                values.put(PARTNERS_COLUMN_FIRST_BUSINESS_NAME_CITY, entry.firstBusinessNameCity());

                // CONFLICT_IGNORE keeps the first row for an id, whether that row was already in
                // the table or came earlier in this list.
                db.insertWithOnConflict(TABLE_PARTNERS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }

            // This line is reached only if every insert returned without throwing. endTransaction
            // in the finally block then commits, and otherwise it rolls back the whole batch.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns a map from partner id to the firstBusinessNameCity text, for partners whose type is
     * exactly DESTINAT. The map is empty when no such row exists.
     */
    public HashMap<String,String> getPartnersLocation() {

        HashMap<String,String> partners = new HashMap<>();
        SQLiteDatabase db = getReadableDatabase();

        String query = "SELECT " + PARTNERS_COLUMN_ID + ", " + PARTNERS_COLUMN_FIRST_BUSINESS_NAME_CITY + " FROM " + TABLE_PARTNERS +
                " where " + PARTNERS_COLUMN_TYPE + " = 'DESTINAT'";

        // The helper hands back its cached open database, so this cursor runs on the same handle
        // as db, which is closed only after the cursor is.
        Cursor cursor = this.getReadableDatabase().rawQuery(query, null);

        // moveToFirst is false on an empty result, which skips the loop and leaves the map empty.
        if (cursor.moveToFirst()) {

            do {
                partners.put(cursor.getString(0), cursor.getString(1));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        Log.d(TAG, "SQLiteDatabase --> getPartners " + partners.size());

        return partners;
    }

    /**
     * Empties partners, activities, orders and translations. Statuses and claims keep their rows.
     */
    public void clearMySCMContent() {

        SQLiteDatabase db = getReadableDatabase();

        db.execSQL("delete from " + TABLE_PARTNERS);
        db.execSQL("delete from " + TABLE_ACTIVITIES);
        db.execSQL("delete from " + TABLE_ORDERS);
        db.execSQL("delete from " + TABLE_TRANSLATIONS);
        db.close();
    }

    /**
     * Same batch pattern as addPartners: one transaction, reused ContentValues, and ids already
     * stored are skipped. The handle is closed afterward.
     */
    public void storeActivities(List<MyScmActivity> myActivities) {

        Log.d(TAG, "SQLiteDatabase --> activities " + myActivities.size());
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            for (MyScmActivity entry : myActivities) {

                values.put(ACTIVITIES_COLUMN_ID, entry.id());
                values.put(ACTIVITIES_COLUMN_CODE, entry.code());
                // The activity's initialClient value is stored in the column named inicli.
                values.put(ACTIVITIES_COLUMN_INICLIENT, entry.initialClient());
                values.put(ACTIVITIES_COLUMN_NAME, entry.name());


                db.insertWithOnConflict(TABLE_ACTIVITIES, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Stores each status and skips ids already present, so a status keeps its first stored name,
     * code and isConform value.
     */
    public void storeStatus(List<StructureStatus> statuses) {

        Log.d(TAG, "SQLiteDatabase --> statuses " + statuses.size());
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            for (StructureStatus structureStatus : statuses) {

                values.put(STATUSES_COLUMN_ID, structureStatus.id());
                values.put(STATUSES_COLUMN_NAME, structureStatus.name());
                values.put(STATUSES_COLUMN_LOCAL_NAME, structureStatus.localName());
                values.put(STATUSES_COLUMN_CODE, structureStatus.code());
                values.put(STATUSES_COLUMN_TYPE, structureStatus.type());
                // SQLite has no boolean type, so isConform is stored as 1 for true and 0 for
                // false.
                values.put(STATUSES_COLUMN_ISCONFORM, structureStatus.isConform()?1:0);

                db.insertWithOnConflict(TABLE_STATUSES, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Returns false for a null code. For a code with no row it returns true, because isConform
     * starts at 1. When several rows share the code, the last row read decides. For example, a
     * single row with isConform 0 gives 0==1, which is false.
     */
    public boolean checkIsConformByCode(String code){

        Integer isConform = 1;
        SQLiteDatabase db = getReadableDatabase();

        if(code != null) {
            // sqlEscapeString wraps the code in single quotes and doubles any quote inside it. For
            // example, O'K becomes 'O''K', so the value cannot end the string early.
            String query = "SELECT "
                    + STATUSES_COLUMN_ISCONFORM
                    + " FROM "
                    + TABLE_STATUSES
                    + " where "
                    + STATUSES_COLUMN_CODE
                    + " = "
                    + DatabaseUtils.sqlEscapeString(code);

            Cursor cursor = this.getReadableDatabase().rawQuery(query, null);

            if (cursor.moveToFirst()) {

                do {
                    isConform = cursor.getInt(0);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();

            return isConform==1;
        }
        else
        {
            return false;
        }

    }

    /**
     * Returns every activity id as text, in the order the cursor yields them. The list is empty
     * when the table is empty.
     */
    public ArrayList<String> getActivitiesId() {

        ArrayList<String> activities = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        String query = "SELECT " + ACTIVITIES_COLUMN_ID + " FROM " + TABLE_ACTIVITIES;

        Cursor cursor = this.getReadableDatabase().rawQuery(query, null);

        if (cursor.moveToFirst()) {

            do {
                activities.add(cursor.getString(0));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        Log.d(TAG, "SQLiteDatabase --> getActivitiesId " + activities.size());

        return activities;
    }

    /**
     * Writes each key/value pair as a code/value row and keeps the existing value for a code
     * already stored. It prints the map size and each pair to standard output as it goes.
     */
    public void storeTranslations(Map<String, String> translationsMap) {

        System.out.print("storeTranslations(Map<String, String> translations)");
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        System.out.print("Size = " + translationsMap.size());

        try {
            ContentValues values = new ContentValues();

            // The raw Iterator needs the cast to Map.Entry. A null key or value makes toString
            // throw, which skips setTransactionSuccessful, so the finally block rolls back every
            // row of this call.
            Iterator it = translationsMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                System.out.println(pair.getKey().toString() + " = " + pair.getValue().toString());
                values.put(TRANSLATIONS_COLUMN_CODE, pair.getKey().toString());
                values.put(TRANSLATIONS_COLUMN_TRANS_VALUE, pair.getValue().toString());


                db.insertWithOnConflict(TABLE_TRANSLATIONS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * A null code returns the search_result_status string resource. A code with no row returns "".
     * Otherwise it returns the stored value, and there is at most one because code is the primary
     * key.
     */
    public String getTranslationByCode(String code){

        String translation = "";
        SQLiteDatabase db = getReadableDatabase();

        if(code != null) {

            Log.d(TAG,"formated code = " + DatabaseUtils.sqlEscapeString(code));
            String query = "SELECT "
                    + TRANSLATIONS_COLUMN_TRANS_VALUE
                    + " FROM "
                    + TABLE_TRANSLATIONS
                    + " where "
                    + TRANSLATIONS_COLUMN_CODE
                    + " = "
                    + DatabaseUtils.sqlEscapeString(code);

            Cursor cursor = this.getReadableDatabase().rawQuery(query, null);

            if (cursor.moveToFirst()) {

                do {
                    translation = cursor.getString(0);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
        }
        else
        {
            return contextPers.getString(R.string.search_result_status);
        }
        return  translation;
    }


    /**
     * Replaces the whole orders table with the given list. Each row is marked isOrder 1 and keyed
     * by a composite id, so two orders differ if either their id or their code differs.
     */
    public void storeOrders(List<Order> orders) {

        Log.d(TAG, "SQLiteDatabase --> Orders " + orders.size());
        SQLiteDatabase db = this.getWritableDatabase();

        // The delete runs before beginTransaction, so it commits on its own and stays in effect
        // even if the insert batch is rolled back.
        db.execSQL("delete from " + TABLE_ORDERS);

        db.beginTransaction();

        try {
            ContentValues valuesOrders = new ContentValues();

            for (Order entry : orders) {

                // The key joins id and code with an underscore: id 42 and code A7 give "42_A7".
                // getOrders returns this joined text as the order id.
                valuesOrders.put(ORDERS_COLUMN_ID,  entry.id() + "_" + entry.code());
                valuesOrders.put(ORDERS_COLUMN_CODE, entry.code());
                valuesOrders.put(ORDERS_COLUMN_HAS_CLAIM, entry.hasClaims());
                valuesOrders.put(ORDERS_COLUMN_NATURE, entry.nature());
                valuesOrders.put(ORDERS_COLUMN_PLANED_DELIVERY_DATE, entry.planedDeliveryDate());
                valuesOrders.put(ORDERS_COLUMN_REAL_DELIVERY_DATE, entry.realDeliveryDate());
                valuesOrders.put(ORDERS_COLUMN_DELIVERY, entry.delivery());
                valuesOrders.put(ORDERS_COLUMN_DELIVERY_CITY, entry.deliveryCity());
                valuesOrders.put(ORDERS_COLUMN_STATUS, entry.status());
                valuesOrders.put(ORDERS_COLUMN_STATUS_CODE, entry.statusCode());
                valuesOrders.put(ORDERS_COLUMN_IS_ORDER, 1);
                valuesOrders.put(ORDERS_COLUMN_GUID, entry.guid());

                db.insertWithOnConflict(TABLE_ORDERS, null, valuesOrders, SQLiteDatabase.CONFLICT_IGNORE);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Replaces the whole claims table with the given list. Every row gets hasClaims 1, an empty
     * nature and isOrder 0, so claims read like orders that carry a claim.
     */
    public void storeClaims(List<Claim> claims) {

        Log.d(TAG, "SQLiteDatabase --> Claims " + claims.size());
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from " + TABLE_CLAIMS);

        db.beginTransaction();

        try {
            ContentValues valuesClaims = new ContentValues();

            for (Claim entry : claims) {

                valuesClaims.put(CLAIMS_COLUMN_ID, entry.id());
                valuesClaims.put(CLAIMS_COLUMN_CODE, entry.code());
                valuesClaims.put(CLAIMS_COLUMN_HAS_CLAIM, 1);
                valuesClaims.put(CLAIMS_COLUMN_NATURE, "");
                valuesClaims.put(CLAIMS_COLUMN_PLANED_DELIVERY_DATE, entry.planedDeliveryDate());
                valuesClaims.put(CLAIMS_COLUMN_REAL_DELIVERY_DATE, entry.realDeliveryDate());
                valuesClaims.put(CLAIMS_COLUMN_DELIVERY, entry.delivery());
                valuesClaims.put(CLAIMS_COLUMN_DELIVERY_CITY, entry.deliveryCity());
                valuesClaims.put(CLAIMS_COLUMN_STATUS, entry.status());
                valuesClaims.put(CLAIMS_COLUMN_STATUS_CODE, entry.statusCode());
                valuesClaims.put(CLAIMS_COLUMN_IS_ORDER, 0);
                // ORDERS_COLUMN_GUID has the same text "guid" as CLAIMS_COLUMN_GUID, so the value
                // lands in the claims guid column.
                valuesClaims.put(ORDERS_COLUMN_GUID, entry.guid());

                db.insertWithOnConflict(TABLE_CLAIMS, null, valuesClaims, SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        db.close();
    }

    /**
     * Builds one Order per stored row. isOrder is not selected, so it plays no part in the result.
     * The list is empty when the table is empty.
     */
    public ArrayList<Order> getOrders() {

        ArrayList<Order> orders = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        String query = "SELECT " +
                ORDERS_COLUMN_ID + ", " +
                ORDERS_COLUMN_CODE + ", " +
                ORDERS_COLUMN_HAS_CLAIM + ", " +
                ORDERS_COLUMN_NATURE + ", " +
                ORDERS_COLUMN_PLANED_DELIVERY_DATE + ", " +
                ORDERS_COLUMN_REAL_DELIVERY_DATE + ", " +
                ORDERS_COLUMN_DELIVERY + ", " +
                ORDERS_COLUMN_DELIVERY_CITY + ", " +
                ORDERS_COLUMN_STATUS + ", " +
                ORDERS_COLUMN_STATUS_CODE + ", " +
                ORDERS_COLUMN_GUID + " FROM " +
                TABLE_ORDERS;

        Cursor cursor = this.getReadableDatabase().rawQuery(query, null);

        if (cursor.moveToFirst()) {

            do {
                // The cursor indexes follow the SELECT column order above. Adding or moving a
                // column there means shifting these indexes to match.
                orders.add(Order.builder()
                        .setId(cursor.getString(0))
                        .setCode(cursor.getString(1))
                        .setHasClaims(cursor.getInt(2))
                        .setNature(cursor.getString(3))
                        .setPlanedDeliveryDate(cursor.getString(4))
                        .setRealDeliveryDate(cursor.getString(5))
                        .setDelivery(cursor.getString(6))
                        .setDeliveryCity(cursor.getString(7))
                        .setStatus(cursor.getString(8))
                        .setStatusCode(cursor.getString(9))
                        .setGuid(cursor.getString(10))
                        .build());

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        Log.d(TAG, "SQLiteDatabase --> getOrders " + orders.size());

        return orders;
    }

    /**
     * Returns the code of the claim stored with the given guid, "" when none matches, and the last
     * one read when several match. String.valueOf turns a null guid into the text "null", which
     * matches only a guid stored as that text.
     */
    public String getClaimByOrderGuid(String guid){

        String code = "";
        SQLiteDatabase db = getReadableDatabase();

        String query = "SELECT " + CLAIMS_COLUMN_CODE + " FROM " + TABLE_CLAIMS +
                " where " + CLAIMS_COLUMN_GUID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(guid));

        Cursor cursor = this.getReadableDatabase().rawQuery(query, null);

        if (cursor.moveToFirst()) {

            do {
                code = cursor.getString(0);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return code;
    }

}
