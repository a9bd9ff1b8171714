package com.brirevik.pdsapp.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PDSDatabase_Impl extends PDSDatabase {
  private volatile RecordDao _recordDao;

  private volatile StatusDetailsDao _statusDetailsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 13 is the schema version. RoomOpenHelper compares it with the version stored in the file to
    // decide between createAllTables, a migration or a destructive rebuild. Any change to the
    // CREATE statements or to the column maps in onValidateSchema needs a new version and matching
    // hashes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // emailAddress is the primary key, so there is at most one record per email. Every column
        // is NOT NULL, so the entity must supply a non-null value for each, even if that value is
        // empty. This statement, the 87 column entries in onValidateSchema and the two hashes must
        // all describe the same table, or validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pds_records` (`emailAddress` TEXT NOT NULL, `surname` TEXT NOT NULL, `firstName` TEXT NOT NULL, `middleName` TEXT NOT NULL, `birthDate` TEXT NOT NULL, `placeOfBirth` TEXT NOT NULL, `sex` TEXT NOT NULL, `civilStatus` TEXT NOT NULL, `mobileNumber` TEXT NOT NULL, `address` TEXT NOT NULL, `height` TEXT NOT NULL, `weight` TEXT NOT NULL, `bloodType` TEXT NOT NULL, `gsisId` TEXT NOT NULL, `pagIbigId` TEXT NOT NULL, `philHealthId` TEXT NOT NULL, `sssId` TEXT NOT NULL, `tinId` TEXT NOT NULL, `agencyEmployeeNo` TEXT NOT NULL, `isFilipino` INTEGER NOT NULL, `isDualCitizen` INTEGER NOT NULL, `dualCitizenshipType` TEXT NOT NULL, `dualCitizenshipCountry` TEXT NOT NULL, `residentialHouseNo` TEXT NOT NULL, `residentialStreet` TEXT NOT NULL, `residentialSubdivision` TEXT NOT NULL, `residentialBarangay` TEXT NOT NULL, `residentialCity` TEXT NOT NULL, `residentialProvince` TEXT NOT NULL, `residentialZipCode` TEXT NOT NULL, `permanentHouseNo` TEXT NOT NULL, `permanentStreet` TEXT NOT NULL, `permanentSubdivision` TEXT NOT NULL, `permanentBarangay` TEXT NOT NULL, `permanentCity` TEXT NOT NULL, `permanentProvince` TEXT NOT NULL, `permanentZipCode` TEXT NOT NULL, `spouseSurname` TEXT NOT NULL, `spouseFirstName` TEXT NOT NULL, `spouseMiddleName` TEXT NOT NULL, `spouseOccupation` TEXT NOT NULL, `spouseEmployer` TEXT NOT NULL, `spouseBusinessAddress` TEXT NOT NULL, `spouseTelephone` TEXT NOT NULL, `fatherSurname` TEXT NOT NULL, `fatherFirstName` TEXT NOT NULL, `fatherMiddleName` TEXT NOT NULL, `fatherBirthDate` TEXT NOT NULL, `motherSurname` TEXT NOT NULL, `motherFirstName` TEXT NOT NULL, `motherMiddleName` TEXT NOT NULL, `motherBirthDate` TEXT NOT NULL, `elementarySchool` TEXT NOT NULL, `elementaryCourse` TEXT NOT NULL, `elementaryFrom` TEXT NOT NULL, `elementaryTo` TEXT NOT NULL, `elementaryGraduated` TEXT NOT NULL, `secondarySchool` TEXT NOT NULL, `secondaryCourse` TEXT NOT NULL, `secondaryFrom` TEXT NOT NULL, `secondaryTo` TEXT NOT NULL, `secondaryGraduated` TEXT NOT NULL, `collegeSchool` TEXT NOT NULL, `collegeCourse` TEXT NOT NULL, `collegeFrom` TEXT NOT NULL, `collegeTo` TEXT NOT NULL, `collegeGraduated` TEXT NOT NULL, `workExperience` TEXT NOT NULL, `trainingPrograms` TEXT NOT NULL, `specialSkills` TEXT NOT NULL, `distinctions` TEXT NOT NULL, `memberships` TEXT NOT NULL, `reference1` TEXT NOT NULL, `reference2` TEXT NOT NULL, `reference3` TEXT NOT NULL, `governmentId` TEXT NOT NULL, `idNumber` TEXT NOT NULL, `idDatePlace` TEXT NOT NULL, `childrenData` TEXT NOT NULL, `workExperienceData` TEXT NOT NULL, `voluntaryWorkData` TEXT NOT NULL, `learningDevelopmentData` TEXT NOT NULL, `otherInformationData` TEXT NOT NULL, `civilServiceData` TEXT NOT NULL, `referencesData` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`emailAddress`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `status_details` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `status` TEXT NOT NULL, `positionAppliedFor` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash string passed to RoomOpenHelper at the
        // end of this delegate. On open RoomOpenHelper compares the two, and a mismatch makes
        // opening fail. Change both together whenever the schema changes. The fixed id keeps a
        // single row, so INSERT OR REPLACE overwrites the old hash instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8e532ad4809937f8090a94562f8bfb1')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `pds_records`");
        db.execSQL("DROP TABLE IF EXISTS `status_details`");
        // The callback list is read once into a local, so the null check and the loop see the same
        // list. Callbacks are told about the destructive migration only after both tables are
        // gone. room_master_table is not dropped here; createAllTables rewrites its hash row
        // afterwards.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file is first created, after createAllTables. A null list simply
        // means no callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before the invalidation tracker is initialised, because the
        // tracker needs this connection. User onOpen callbacks run last so that they see a fully
        // prepared database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // This clears FTS sync triggers before any migration runs. This schema declares no FTS
        // tables, so there are normally none to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity hint matches the 87 columns put below. emailAddress is the only entry with
        // primary key position 1; all others use 0.
        final HashMap<String, TableInfo.Column> _columnsPdsRecords = new HashMap<String, TableInfo.Column>(87);
        _columnsPdsRecords.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("middleName", new TableInfo.Column("middleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("birthDate", new TableInfo.Column("birthDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("placeOfBirth", new TableInfo.Column("placeOfBirth", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("sex", new TableInfo.Column("sex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("civilStatus", new TableInfo.Column("civilStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("height", new TableInfo.Column("height", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("bloodType", new TableInfo.Column("bloodType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("gsisId", new TableInfo.Column("gsisId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("pagIbigId", new TableInfo.Column("pagIbigId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("philHealthId", new TableInfo.Column("philHealthId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("sssId", new TableInfo.Column("sssId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("tinId", new TableInfo.Column("tinId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("agencyEmployeeNo", new TableInfo.Column("agencyEmployeeNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("isFilipino", new TableInfo.Column("isFilipino", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("isDualCitizen", new TableInfo.Column("isDualCitizen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("dualCitizenshipType", new TableInfo.Column("dualCitizenshipType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("dualCitizenshipCountry", new TableInfo.Column("dualCitizenshipCountry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("residentialHouseNo", new TableInfo.Column("residentialHouseNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("residentialStreet", new TableInfo.Column("residentialStreet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("residentialSubdivision", new TableInfo.Column("residentialSubdivision", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("residentialBarangay", new TableInfo.Column("residentialBarangay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("residentialCity", new TableInfo.Column("residentialCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("residentialProvince", new TableInfo.Column("residentialProvince", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("residentialZipCode", new TableInfo.Column("residentialZipCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("permanentHouseNo", new TableInfo.Column("permanentHouseNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("permanentStreet", new TableInfo.Column("permanentStreet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("permanentSubdivision", new TableInfo.Column("permanentSubdivision", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("permanentBarangay", new TableInfo.Column("permanentBarangay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("permanentCity", new TableInfo.Column("permanentCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("permanentProvince", new TableInfo.Column("permanentProvince", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("permanentZipCode", new TableInfo.Column("permanentZipCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("spouseSurname", new TableInfo.Column("spouseSurname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("spouseFirstName", new TableInfo.Column("spouseFirstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("spouseMiddleName", new TableInfo.Column("spouseMiddleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("spouseOccupation", new TableInfo.Column("spouseOccupation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("spouseEmployer", new TableInfo.Column("spouseEmployer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("spouseBusinessAddress", new TableInfo.Column("spouseBusinessAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("spouseTelephone", new TableInfo.Column("spouseTelephone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("fatherSurname", new TableInfo.Column("fatherSurname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("fatherFirstName", new TableInfo.Column("fatherFirstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("fatherMiddleName", new TableInfo.Column("fatherMiddleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("fatherBirthDate", new TableInfo.Column("fatherBirthDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("motherSurname", new TableInfo.Column("motherSurname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("motherFirstName", new TableInfo.Column("motherFirstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("motherMiddleName", new TableInfo.Column("motherMiddleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("motherBirthDate", new TableInfo.Column("motherBirthDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("elementarySchool", new TableInfo.Column("elementarySchool", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("elementaryCourse", new TableInfo.Column("elementaryCourse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("elementaryFrom", new TableInfo.Column("elementaryFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("elementaryTo", new TableInfo.Column("elementaryTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("elementaryGraduated", new TableInfo.Column("elementaryGraduated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("secondarySchool", new TableInfo.Column("secondarySchool", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("secondaryCourse", new TableInfo.Column("secondaryCourse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("secondaryFrom", new TableInfo.Column("secondaryFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("secondaryTo", new TableInfo.Column("secondaryTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("secondaryGraduated", new TableInfo.Column("secondaryGraduated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("collegeSchool", new TableInfo.Column("collegeSchool", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("collegeCourse", new TableInfo.Column("collegeCourse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("collegeFrom", new TableInfo.Column("collegeFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("collegeTo", new TableInfo.Column("collegeTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("collegeGraduated", new TableInfo.Column("collegeGraduated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("workExperience", new TableInfo.Column("workExperience", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("trainingPrograms", new TableInfo.Column("trainingPrograms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("specialSkills", new TableInfo.Column("specialSkills", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("distinctions", new TableInfo.Column("distinctions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("memberships", new TableInfo.Column("memberships", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("reference1", new TableInfo.Column("reference1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("reference2", new TableInfo.Column("reference2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("reference3", new TableInfo.Column("reference3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("governmentId", new TableInfo.Column("governmentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("idNumber", new TableInfo.Column("idNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("idDatePlace", new TableInfo.Column("idDatePlace", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("childrenData", new TableInfo.Column("childrenData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("workExperienceData", new TableInfo.Column("workExperienceData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("voluntaryWorkData", new TableInfo.Column("voluntaryWorkData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("learningDevelopmentData", new TableInfo.Column("learningDevelopmentData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("otherInformationData", new TableInfo.Column("otherInformationData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("civilServiceData", new TableInfo.Column("civilServiceData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("referencesData", new TableInfo.Column("referencesData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdsRecords.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPdsRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPdsRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPdsRecords = new TableInfo("pds_records", _columnsPdsRecords, _foreignKeysPdsRecords, _indicesPdsRecords);
        final TableInfo _existingPdsRecords = TableInfo.read(db, "pds_records");
        // The comparison covers columns, foreign keys and indices as read back from the live file.
        // A column added to the CREATE statement but not to the map above, or one whose type, NOT
        // NULL flag or primary key position differs, makes this check fail. Opening then fails
        // with the Expected/Found text below.
        if (!_infoPdsRecords.equals(_existingPdsRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "pds_records(com.brirevik.pdsapp.data.RecordEntity).\n"
                  + " Expected:\n" + _infoPdsRecords + "\n"
                  + " Found:\n" + _existingPdsRecords);
        }
        // status_details is keyed by id only. The same email may therefore appear in many rows,
        // one per id.
        final HashMap<String, TableInfo.Column> _columnsStatusDetails = new HashMap<String, TableInfo.Column>(6);
        _columnsStatusDetails.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusDetails.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusDetails.put("dateTime", new TableInfo.Column("dateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusDetails.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusDetails.put("positionAppliedFor", new TableInfo.Column("positionAppliedFor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusDetails.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatusDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatusDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatusDetails = new TableInfo("status_details", _columnsStatusDetails, _foreignKeysStatusDetails, _indicesStatusDetails);
        final TableInfo _existingStatusDetails = TableInfo.read(db, "status_details");
        if (!_infoStatusDetails.equals(_existingStatusDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "status_details(com.brirevik.pdsapp.data.StatusDetailsEntity).\n"
                  + " Expected:\n" + _infoStatusDetails + "\n"
                  + " Found:\n" + _existingStatusDetails);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b8e532ad4809937f8090a94562f8bfb1", "c68c7fdfa0853fc327e9c4784ab98258");
    // The open callback built above is attached here. config.name selects the database file; a
    // null name gives an in-memory database that is lost when it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here notify observers of changes. A new table must be added to this
    // list, or queries watching it will not refresh after writes. The shadow-table and view maps
    // are empty because this schema declares neither FTS tables nor views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pds_records","status_details");
  }

  @Override
  public void clearAllTables() {
    // The deletes, checkpoint and VACUUM block on disk I/O, so this call is rejected on the main
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs commit together or neither does. setTransactionSuccessful is only reached if
      // both statements succeed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pds_records`");
      _db.execSQL("DELETE FROM `status_details`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even when the deletes above failed, because it sits in finally after the
      // transaction has ended. The cursor is closed at once because only the side effect of the
      // checkpoint is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller wrapped this call in an outer
      // transaction, the file is left unvacuumed and no error is raised.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO lists the type converter classes it needs. Room checks that every listed converter
    // was supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecordDao.class, RecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StatusDetailsDao.class, StatusDetailsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so this set is always empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so upgrades from older versions must come from migrations added to
    // the builder. Otherwise an upgrade is either refused or takes the destructive path, depending
    // on the builder settings.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RecordDao recordDao() {
    // The field is volatile, and the null check is repeated inside the lock. This double check
    // ensures at most one RecordDao_Impl is created per database instance, while later calls skip
    // the lock.
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new RecordDao_Impl(this);
        }
        return _recordDao;
      }
    }
  }

  @Override
  public StatusDetailsDao statusDetailsDao() {
    // This is the same double-checked pattern as recordDao. The lock is on this database object,
    // so both DAO getters contend on one monitor only during first creation.
    if (_statusDetailsDao != null) {
      return _statusDetailsDao;
    } else {
      synchronized(this) {
        if(_statusDetailsDao == null) {
          _statusDetailsDao = new StatusDetailsDao_Impl(this);
        }
        return _statusDetailsDao;
      }
    }
  }
}
