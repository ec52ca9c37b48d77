/*
 * Keeps the content of resumes in a local SQLite database and gives callers add, update, read and
 * delete methods for its tables. As a SQLiteOpenHelper subclass it creates all 22 tables in
 * onCreate the first time the database file is opened, and every data method gets a readable or
 * writable handle from the helper itself. Section rows point back to a resume only through a text
 * resume_id. List tables also carry an item id supplied by the caller, so items can be handled one
 * at a time or per resume. Most reads copy cursor rows into HashMaps keyed by the KEY_ constants.
 */
package com.norderix.resumebuilder.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * File name passed to SQLiteOpenHelper. Changing it makes the helper open or create a
     * different file, so rows saved under the old name would no longer be read.
     */
    public static final String DATABASE_NAME = "ResumeBuilder.db";

    /**
     * Columns of the Resumes table. The id is text supplied by the caller, with no primary key or
     * unique constraint in onCreate, so every query, update and delete keyed on it acts on all
     * rows that share the value.
     */
    public static final String RESUME_TABLE_NAME = "Resumes";
    public static final String RESUME_COLUMN_ID = "id";
    public static final String RESUME_COLUMN_TITLE = "title";
    /**
     * Its value equals PREFERENCE_TABLE_NAME, but here it only names a column of Resumes, so the
     * two never meet in the same SQL statement.
     */
    public static final String RESUME_COLUMN_PREFERENCES = "preferences";
    /**
     * Stored in an integer column and read back with getInt by getResume; every other Resumes
     * column is text.
     */
    public static final String RESUME_COLUMN_FORMAT = "format";
    public static final String RESUME_COLUMN_LAST_UPDATE = "last_update";

    /**
     * Keys of the HashMaps that read methods return, not database column names. The same text
     * recurs across tables, such as key_title and key_id, which causes no clash because each
     * returned map holds the columns of a single table.
     */
    public static final String KEY_RESUME_COLUMN_ID = "key_id";
    public static final String KEY_RESUME_COLUMN_TITLE = "key_title";
    public static final String KEY_RESUME_COLUMN_PREFERENCES = "key_preferences";
    public static final String KEY_RESUME_COLUMN_FORMAT = "key_format";
    public static final String KEY_RESUME_COLUMN_LAST_UPDATE = "key_last_update";

    /**
     * default_details declares no key; updateDefaultDetails reaches its row through SQLite's
     * implicit rowid instead.
     */
    public static final String DEFAULT_TABLE_NAME = "default_details";
    public static final String DEFAULT_COLUMN_NAME = "name";
    public static final String DEFAULT_COLUMN_PHOTO_ID = "photo_id";
    public static final String DEFAULT_COLUMN_SIGNATURE_ID = "signature_id";

    /**
     * Map keys used by getDefaultDetails. KEY_DEFAULT_COLUMN_SIGNATURE_ID has the same text as
     * KEY_DECLARATION_COLUMN_SIGNATURE_ID, so the two would collide only if maps from both tables
     * were merged.
     */
    public static final String KEY_DEFAULT_COLUMN_NAME = "key_name";
    public static final String KEY_DEFAULT_COLUMN_PHOTO_ID = "key_photo_id";
    public static final String KEY_DEFAULT_COLUMN_SIGNATURE_ID = "key_signature_id";

    /**
     * preferences is the only table with a primary key. id is declared integer primary key, so it
     * aliases the rowid and SQLite fills it in when addPreferences leaves it out.
     */
    public static final String PREFERENCE_TABLE_NAME = "preferences";
    public static final String PREFERENCE_COLUMN_TITLE = "title";
    public static final String PREFERENCE_COLUMN_STATUS = "status";
    public static final String PREFERENCE_COLUMN_ID = "id";

    /**
     * Map keys for getPreferences; status and id are put into the map as Integer values, title as
     * a String.
     */
    public static final String KEY_PREFERENCE_COLUMN_TITLE = "key_title";
    public static final String KEY_PREFERENCE_COLUMN_STATUS = "key_status";
    public static final String KEY_PREFERENCE_COLUMN_ID = "key_id";

    /**
     * Contact rows are matched to a resume through resume_id. Every column is text, so nothing in
     * the schema checks the shape of an email, phone number or date of birth.
     */
    public static final String CONTACT_INFO_TABLE_NAME = "ContactInfo";
    public static final String CONTACT_INFO_COLUMN_RESUME_ID = "resume_id";
    public static final String CONTACT_INFO_COLUMN_TITLE = "title";
    public static final String CONTACT_INFO_COLUMN_NAME = "name";
    public static final String CONTACT_INFO_COLUMN_ADDRESS = "address";
    public static final String CONTACT_INFO_COLUMN_EMAIL = "email";
    public static final String CONTACT_INFO_COLUMN_PHONE_NUMBER = "phone";
    public static final String CONTACT_INFO_COLUMN_GENDER = "gender";
    public static final String CONTACT_INFO_COLUMN_DATE_OF_BIRTH = "dob";
    public static final String CONTACT_INFO_COLUMN_NATIONALITY = "nationality";

    /**
     * Map keys for getContactInfo. There is no key for resume_id because that method does not copy
     * it into the map.
     */
    public static final String KEY_CONTACT_INFO_COLUMN_TITLE = "key_title";
    public static final String KEY_CONTACT_INFO_COLUMN_NAME = "key_name";
    public static final String KEY_CONTACT_INFO_COLUMN_ADDRESS = "key_address";
    public static final String KEY_CONTACT_INFO_COLUMN_EMAIL = "key_email";
    public static final String KEY_CONTACT_INFO_COLUMN_PHONE_NUMBER = "key_phone";
    public static final String KEY_CONTACT_INFO_COLUMN_GENDER = "key_gender";
    public static final String KEY_CONTACT_INFO_COLUMN_DATE_OF_BIRTH = "key_dob";
    public static final String KEY_CONTACT_INFO_COLUMN_NATIONALITY = "key_nationality";

    /**
     * CareerObjective has the resume_id, title, content shape that KeyQualifications,
     * ProfessionalSummary, Reference, Achievement, AreaOfInterest and CoCurricularActivities also
     * use, and each of these tables has its own add, update, get and delete method.
     */
    public static final String CAREER_OBJECTIVE_TABLE_NAME = "CareerObjective";
    public static final String CAREER_OBJECTIVE_COLUMN_RESUME_ID = "resume_id";
    public static final String CAREER_OBJECTIVE_COLUMN_TITLE = "title";
    public static final String CAREER_OBJECTIVE_COLUMN_CONTENT = "content";

    public static final String KEY_CAREER_OBJECTIVE_COLUMN_TITLE = "key_title";
    public static final String KEY_CAREER_OBJECTIVE_COLUMN_CONTENT = "key_content";

    /**
     * These table constants start with KEY_ as part of their own name, so the map keys built from
     * them read KEY_KEY_. Here the KEY_ prefix does not mark a map key.
     */
    public static final String KEY_QUALIFICATIONS_TABLE_NAME = "KeyQualifications";
    public static final String KEY_QUALIFICATIONS_COLUMN_RESUME_ID = "resume_id";
    public static final String KEY_QUALIFICATIONS_COLUMN_TITLE = "title";
    public static final String KEY_QUALIFICATIONS_COLUMN_CONTENT = "content";

    /**
     * The actual map keys for KeyQualifications rows, with the same text as the title and content
     * keys of the other sections.
     */
    public static final String KEY_KEY_QUALIFICATIONS_COLUMN_TITLE = "key_title";
    public static final String KEY_KEY_QUALIFICATIONS_COLUMN_CONTENT = "key_content";

    public static final String PROFESSIONAL_SUMMARY_TABLE_NAME = "ProfessionalSummary";
    public static final String PROFESSIONAL_SUMMARY_COLUMN_RESUME_ID = "resume_id";
    public static final String PROFESSIONAL_SUMMARY_COLUMN_TITLE = "title";
    public static final String PROFESSIONAL_SUMMARY_COLUMN_CONTENT = "content";

    public static final String KEY_PROFESSIONAL_SUMMARY_COLUMN_TITLE = "key_title";
    public static final String KEY_PROFESSIONAL_SUMMARY_COLUMN_CONTENT = "key_content";

    /**
     * WorkExperience holds only a section title per resume. Its entries sit in WorkExperienceList
     * and are tied to the same resume through resume_id, not through any key of this table.
     */
    public static final String WORK_EXPERIENCE_TABLE_NAME = "WorkExperience";
    public static final String WORK_EXPERIENCE_COLUMN_RESUME_ID = "resume_id";
    public static final String WORK_EXPERIENCE_COLUMN_TITLE = "title";

    public static final String KEY_WORK_EXPERIENCE_COLUMN_TITLE = "key_title";

    /**
     * Each WorkExperienceList row carries both the owning resume_id and its own
     * work_experience_id. Bulk reads and deletes filter on the first; single-item reads, updates
     * and deletes filter on the second. Both ids come from the caller and are not checked for
     * uniqueness.
     */
    public static final String WORK_EXPERIENCE_lIST_TABLE_NAME = "WorkExperienceList";
    public static final String WORK_EXPERIENCE_LIST_COLUMN_RESUME_ID = "resume_id";
    public static final String WORK_EXPERIENCE_LIST_COLUMN_WORK_EXPERIENCE_ID = "work_experience_id";
    public static final String WORK_EXPERIENCE_LIST_COLUMN_POSITION = "position";
    public static final String WORK_EXPERIENCE_LIST_COLUMN_COMPANY = "company";
    public static final String WORK_EXPERIENCE_LIST_COLUMN_SUBTITLE = "subtitle";
    public static final String WORK_EXPERIENCE_LIST_COLUMN_PERIOD = "period";
    public static final String WORK_EXPERIENCE_LIST_COLUMN_ACCOMPLISHMENT = "accomplishment";

    /**
     * Map keys for work experience items. The item id key is filled only by getWorkExperienceList;
     * getWorkExperienceListItem already receives the id and leaves it out.
     */
    public static final String KEY_WORK_EXPERIENCE_LIST_COLUMN_WORK_EXPERIENCE_ID = "key_work_experience_id";
    public static final String KEY_WORK_EXPERIENCE_LIST_COLUMN_POSITION = "key_position";
    public static final String KEY_WORK_EXPERIENCE_LIST_COLUMN_COMPANY = "key_company";
    public static final String KEY_WORK_EXPERIENCE_LIST_COLUMN_SUBTITLE = "key_subtitle";
    public static final String KEY_WORK_EXPERIENCE_LIST_COLUMN_PERIOD = "key_period";
    public static final String KEY_WORK_EXPERIENCE_LIST_COLUMN_ACCOMPLISHMENT = "key_accomplishment";

    /**
     * EducationalDetails has the same shape as WorkExperience: one title per resume, with the
     * entries kept in EducationalDetailsList.
     */
    public static final String EDUCATIONAL_DETAILS_TABLE_NAME = "EducationalDetails";
    public static final String EDUCATIONAL_DETAILS_COLUMN_RESUME_ID = "resume_id";
    public static final String EDUCATIONAL_DETAILS_COLUMN_TITLE = "title";

    public static final String KEY_EDUCATIONAL_DETAILS_COLUMN_TITLE = "key_title";

    /**
     * Education entries keyed by educational_details_id within a resume_id. completed_year and gpa
     * are text columns, so values such as a year range or a letter grade are stored unchanged and
     * never parsed.
     */
    public static final String EDUCATIONAL_DETAILS_lIST_TABLE_NAME = "EducationalDetailsList";
    public static final String EDUCATIONAL_DETAILS_LIST_COLUMN_RESUME_ID = "resume_id";
    public static final String EDUCATIONAL_DETAILS_LIST_COLUMN_EDUCATIONAL_DETAILS_ID = "educational_details_id";
    public static final String EDUCATIONAL_DETAILS_LIST_COLUMN_DEGREE = "degree";
    public static final String EDUCATIONAL_DETAILS_LIST_COLUMN_NAME_OF_SCHOOL = "name_of_school";
    public static final String EDUCATIONAL_DETAILS_LIST_COLUMN_COMPLETED_YEAR = "completed_year";
    public static final String EDUCATIONAL_DETAILS_LIST_COLUMN_GPA = "gpa";
    public static final String EDUCATIONAL_DETAILS_LIST_COLUMN_CONCENTRATION = "concentration";

    public static final String KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_EDUCATIONAL_DETAILS_ID = "key_educational_details_id";
    public static final String KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_DEGREE = "key_degree";
    public static final String KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_NAME_OF_SCHOOL = "key_name_of_school";
    public static final String KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_COMPLETED_YEAR = "key_completed_year";
    public static final String KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_GPA = "key_gpa";
    public static final String KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_CONCENTRATION = "key_concentration";

    public static final String REFERENCE_TABLE_NAME = "Reference";
    public static final String REFERENCE_COLUMN_RESUME_ID = "resume_id";
    public static final String REFERENCE_COLUMN_TITLE = "title";
    public static final String REFERENCE_COLUMN_CONTENT = "content";

    public static final String KEY_REFERENCE_COLUMN_TITLE = "key_title";
    public static final String KEY_REFERENCE_COLUMN_CONTENT = "key_content";

    /**
     * Projects holds a section title per resume; the projects themselves are rows of ProjectsList.
     */
    public static final String PROJECTS_TABLE_NAME = "Projects";
    public static final String PROJECTS_COLUMN_RESUME_ID = "resume_id";
    public static final String PROJECTS_COLUMN_TITLE = "title";

    public static final String KEY_PROJECTS_COLUMN_TITLE = "key_title";

    public static final String PROJECTS_lIST_TABLE_NAME = "ProjectsList";
    public static final String PROJECTS_LIST_COLUMN_RESUME_ID = "resume_id";
    /**
     * The column is spelled Project_id with a capital P. onCreate and every query take the
     * spelling from this constant, so editing the value renames the column for new databases only,
     * while files already created keep Project_id.
     */
    public static final String PROJECTS_LIST_COLUMN_PROJECTS_ID = "Project_id";
    public static final String PROJECTS_LIST_COLUMN_TITLE = "title";
    public static final String PROJECTS_LIST_COLUMN_SUBTITLE = "subtitle";
    public static final String PROJECTS_LIST_COLUMN_CONTENT = "content";


    /**
     * Its map key keeps the capital P as well: key_Project_id.
     */
    public static final String KEY_PROJECTS_LIST_COLUMN_PROJECTS_ID = "key_Project_id";
    public static final String KEY_PROJECTS_LIST_COLUMN_TITLE = "key_title";
    public static final String KEY_PROJECTS_LIST_COLUMN_SUBTITLE = "key_subtitle";
    public static final String KEY_PROJECTS_LIST_COLUMN_CONTENT = "key_content";

    public static final String ACHIEVEMENT_TABLE_NAME = "Achievement";
    public static final String ACHIEVEMENT_COLUMN_RESUME_ID = "resume_id";
    public static final String ACHIEVEMENT_COLUMN_TITLE = "title";
    public static final String ACHIEVEMENT_COLUMN_CONTENT = "content";

    public static final String KEY_ACHIEVEMENT_COLUMN_TITLE = "key_title";
    public static final String KEY_ACHIEVEMENT_COLUMN_CONTENT = "key_content";

    public static final String AREA_OF_INTEREST_TABLE_NAME = "AreaOfInterest";
    public static final String AREA_OF_INTEREST_COLUMN_RESUME_ID = "resume_id";
    public static final String AREA_OF_INTEREST_COLUMN_TITLE = "title";
    public static final String AREA_OF_INTEREST_COLUMN_CONTENT = "content";

    public static final String KEY_AREA_OF_INTEREST_COLUMN_TITLE = "key_title";
    public static final String KEY_AREA_OF_INTEREST_COLUMN_CONTENT = "key_content";

    /**
     * ComputerSkills holds one title per resume, with the skill entries in ComputerSkillsList.
     */
    public static final String COMPUTER_SKILLS_TABLE_NAME = "ComputerSkills";
    public static final String COMPUTER_SKILLS_COLUMN_RESUME_ID = "resume_id";
    public static final String COMPUTER_SKILLS_COLUMN_TITLE = "title";

    public static final String KEY_COMPUTER_SKILLS_COLUMN_TITLE = "key_title";

    public static final String COMPUTER_SKILLS_LIST_TABLE_NAME = "ComputerSkillsList";
    public static final String COMPUTER_SKILLS_LIST_COLUMN_RESUME_ID = "resume_id";
    /**
     * Unlike its neighbours, this id constant has no COLUMN in its name, but it is an ordinary
     * text column that identifies one skill entry.
     */
    public static final String COMPUTER_SKILLS_LIST_COMPUTER_SKILLS_ID = "computer_skills_id";
    public static final String COMPUTER_SKILLS_LIST_COLUMN_TITLE = "title";
    public static final String COMPUTER_SKILLS_LIST_COLUMN_CONTENT = "content";

    public static final String KEY_COMPUTER_SKILLS_LIST_COMPUTER_SKILLS_ID = "key_computer_skills_id";
    public static final String KEY_COMPUTER_SKILLS_LIST_COLUMN_TITLE = "key_title";
    public static final String KEY_COMPUTER_SKILLS_LIST_COLUMN_CONTENT = "key_content";

    public static final String CO_CURRICULAR_ACTIVITIES_TABLE_NAME = "CoCurricularActivities";
    public static final String CO_CURRICULAR_ACTIVITIES_COLUMN_RESUME_ID = "resume_id";
    public static final String CO_CURRICULAR_ACTIVITIES_COLUMN_TITLE = "title";
    public static final String CO_CURRICULAR_ACTIVITIES_COLUMN_CONTENT = "content";

    public static final String KEY_CO_CURRICULAR_ACTIVITIES_COLUMN_TITLE = "key_title";
    public static final String KEY_CO_CURRICULAR_ACTIVITIES_COLUMN_CONTENT = "key_content";

    /**
     * AdditionalInfo stores a section title per resume; the individual entries live in
     * AdditionalInfoList.
     */
    public static final String ADDITIONAL_INFO_TABLE_NAME = "AdditionalInfo";
    public static final String ADDITIONAL_INFO_COLUMN_RESUME_ID = "resume_id";
    public static final String ADDITIONAL_INFO_COLUMN_TITLE = "title";

    public static final String KEY_ADDITIONAL_INFO_COLUMN_TITLE = "key_title";

    /**
     * Entries keyed by additional_info_id, each with a title and content, grouped by resume_id
     * like the other list tables.
     */
    public static final String ADDITIONAL_INFO_LIST_TABLE_NAME = "AdditionalInfoList";
    public static final String ADDITIONAL_INFO_LIST_COLUMN_RESUME_ID = "resume_id";
    public static final String ADDITIONAL_INFO_LIST_COLUMN_ADDITIONAL_INFO_ID = "additional_info_id";
    public static final String ADDITIONAL_INFO_LIST_COLUMN_TITLE = "title";
    public static final String ADDITIONAL_INFO_LIST_COLUMN_CONTENT = "content";

    public static final String KEY_ADDITIONAL_INFO_LIST_COLUMN_ADDITIONAL_INFO_ID = "key_additional_info_id";
    public static final String KEY_ADDITIONAL_INFO_LIST_COLUMN_TITLE = "key_title";
    public static final String KEY_ADDITIONAL_INFO_LIST_COLUMN_CONTENT = "key_content";

    /**
     * Declaration keeps title, content, date, place and signature_id for a resume, all as text.
     * signature_id shares its column name with default_details, but the schema does not link the
     * two tables.
     */
    public static final String DECLARATION_TABLE_NAME = "Declaration";
    public static final String DECLARATION_COLUMN_RESUME_ID = "resume_id";
    public static final String DECLARATION_COLUMN_TITLE = "title";
    public static final String DECLARATION_COLUMN_CONTENT = "content";
    public static final String DECLARATION_COLUMN_DATE = "date";
    public static final String DECLARATION_COLUMN_PLACE = "place";
    public static final String DECLARATION_COLUMN_SIGNATURE_ID = "signature_id";

    public static final String KEY_DECLARATION_COLUMN_TITLE = "key_title";
    public static final String KEY_DECLARATION_COLUMN_CONTENT = "key_content";
    public static final String KEY_DECLARATION_COLUMN_DATE = "key_date";
    public static final String KEY_DECLARATION_COLUMN_PLACE = "key_place";
    public static final String KEY_DECLARATION_COLUMN_SIGNATURE_ID = "key_signature_id";


    /**
     * Schema version handed to SQLiteOpenHelper. The helper stores it in the database file and
     * calls onUpgrade when it opens a file with a lower version, so tables added to onCreate reach
     * existing installs only through a raised version and code in onUpgrade.
     */
    private static final int DB_VERSION = 1;

    /**
     * Only records the name and version. No file is touched until the first getReadableDatabase or
     * getWritableDatabase call, which is when onCreate may run. The null argument selects the
     * default cursor factory.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    /**
     * The helper calls this inside a transaction when it opens a database file that does not yet
     * exist, so an exception from any statement leaves no tables behind. Each statement is
     * assembled from the name constants; SQLite ignores the double space after create table. Apart
     * from the integer format, status and id columns, every column is declared text.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Resumes gets five columns; format is the only integer one, and the table has no key.
        db.execSQL(
                "create table  " + RESUME_TABLE_NAME +
                        "(" + RESUME_COLUMN_ID + " text, " + RESUME_COLUMN_TITLE + " text, " + RESUME_COLUMN_PREFERENCES + " text, " + RESUME_COLUMN_FORMAT + " integer, " + RESUME_COLUMN_LAST_UPDATE + " text)"
        );

        // default_details gets no declared key, so SQLite gives each row an implicit rowid that
        // starts at 1 in an empty table; updateDefaultDetails depends on that.
        db.execSQL(
                "create table  " + DEFAULT_TABLE_NAME +
                        "(" + DEFAULT_COLUMN_NAME + " text, " + DEFAULT_COLUMN_PHOTO_ID + " text, " + DEFAULT_COLUMN_SIGNATURE_ID + " text)"
        );

        // integer primary key makes id the rowid alias. Every other table in this method has only
        // the implicit rowid.
        db.execSQL(
                "create table  " + PREFERENCE_TABLE_NAME +
                        "(" + PREFERENCE_COLUMN_ID + " integer primary key, " + PREFERENCE_COLUMN_TITLE + " text, " + PREFERENCE_COLUMN_STATUS + "  integer)"
        );

        // Nine text columns with resume_id first. Nothing ties resume_id to Resumes.id, so contact
        // rows can exist for ids that have no resume.
        db.execSQL(
                "create table  " + CONTACT_INFO_TABLE_NAME +
                        "(" + CONTACT_INFO_COLUMN_RESUME_ID + " text, " + CONTACT_INFO_COLUMN_TITLE + " text, " +
                        CONTACT_INFO_COLUMN_NAME + " text, " + CONTACT_INFO_COLUMN_ADDRESS + " text, " +
                        CONTACT_INFO_COLUMN_EMAIL + " text, " + CONTACT_INFO_COLUMN_PHONE_NUMBER + " text, " +
                        CONTACT_INFO_COLUMN_GENDER + " text, " + CONTACT_INFO_COLUMN_DATE_OF_BIRTH + " text, " +
                        CONTACT_INFO_COLUMN_NATIONALITY + " text )"
        );

        db.execSQL(
                "create table  " + CAREER_OBJECTIVE_TABLE_NAME +
                        "(" + CAREER_OBJECTIVE_COLUMN_RESUME_ID + " text, " +
                        CAREER_OBJECTIVE_COLUMN_TITLE + " text, " +
                        CAREER_OBJECTIVE_COLUMN_CONTENT + " text)"
        );

        db.execSQL(
                "create table  " + KEY_QUALIFICATIONS_TABLE_NAME +
                        "(" + KEY_QUALIFICATIONS_COLUMN_RESUME_ID + " text, " +
                        KEY_QUALIFICATIONS_COLUMN_TITLE + " text, " +
                        KEY_QUALIFICATIONS_COLUMN_CONTENT + " text)"
        );

        db.execSQL(
                "create table  " + PROFESSIONAL_SUMMARY_TABLE_NAME +
                        "(" + PROFESSIONAL_SUMMARY_COLUMN_RESUME_ID + " text, " +
                        PROFESSIONAL_SUMMARY_COLUMN_TITLE + " text, " +
                        PROFESSIONAL_SUMMARY_COLUMN_CONTENT + " text)"
        );

        // Tables that hold only a title are each paired with a list table created right after
        // them: WorkExperience, EducationalDetails, Projects, ComputerSkills and AdditionalInfo.
        db.execSQL(
                "create table  " + WORK_EXPERIENCE_TABLE_NAME +
                        "(" + WORK_EXPERIENCE_COLUMN_RESUME_ID + " text, " +
                        WORK_EXPERIENCE_COLUMN_TITLE + " text)"
        );

        // Work experience items: resume_id groups them, work_experience_id identifies one, and the
        // other five columns hold the entry's text.
        db.execSQL(
                "create table  " + WORK_EXPERIENCE_lIST_TABLE_NAME +
                        "(" + WORK_EXPERIENCE_LIST_COLUMN_RESUME_ID + " text, " +
                        WORK_EXPERIENCE_LIST_COLUMN_WORK_EXPERIENCE_ID + " text, " +
                        WORK_EXPERIENCE_LIST_COLUMN_POSITION + " text, " +
                        WORK_EXPERIENCE_LIST_COLUMN_COMPANY + " text, " +
                        WORK_EXPERIENCE_LIST_COLUMN_SUBTITLE + " text, " +
                        WORK_EXPERIENCE_LIST_COLUMN_PERIOD + " text, " +
                        WORK_EXPERIENCE_LIST_COLUMN_ACCOMPLISHMENT + " text)"
        );

        db.execSQL(
                "create table  " + EDUCATIONAL_DETAILS_TABLE_NAME +
                        "(" + EDUCATIONAL_DETAILS_COLUMN_RESUME_ID + " text, " +
                        EDUCATIONAL_DETAILS_COLUMN_TITLE + " text)"
        );

        db.execSQL(
                "create table  " + EDUCATIONAL_DETAILS_lIST_TABLE_NAME +
                        "(" + EDUCATIONAL_DETAILS_LIST_COLUMN_RESUME_ID + " text, " +
                        EDUCATIONAL_DETAILS_LIST_COLUMN_EDUCATIONAL_DETAILS_ID + " text, " +
                        EDUCATIONAL_DETAILS_LIST_COLUMN_DEGREE + " text, " +
                        EDUCATIONAL_DETAILS_LIST_COLUMN_NAME_OF_SCHOOL + " text, " +
                        EDUCATIONAL_DETAILS_LIST_COLUMN_COMPLETED_YEAR + " text, " +
                        EDUCATIONAL_DETAILS_LIST_COLUMN_GPA + " text, " +
                        EDUCATIONAL_DETAILS_LIST_COLUMN_CONCENTRATION + " text)"
        );

        db.execSQL(
                "create table  " + REFERENCE_TABLE_NAME +
                        "(" + REFERENCE_COLUMN_RESUME_ID + " text, " +
                        REFERENCE_COLUMN_TITLE + " text, " +
                        REFERENCE_COLUMN_CONTENT + " text)"
        );

        db.execSQL(
                "create table  " + PROJECTS_TABLE_NAME +
                        "(" + PROJECTS_COLUMN_RESUME_ID + " text, " +
                        PROJECTS_COLUMN_TITLE + " text)"
        );

        // ProjectsList creates the column under the Project_id spelling taken from
        // PROJECTS_LIST_COLUMN_PROJECTS_ID.
        db.execSQL(
                "create table  " + PROJECTS_lIST_TABLE_NAME +
                        "(" + PROJECTS_LIST_COLUMN_RESUME_ID + " text, " +
                        PROJECTS_LIST_COLUMN_PROJECTS_ID + " text, " +
                        PROJECTS_LIST_COLUMN_TITLE + " text, " +
                        PROJECTS_LIST_COLUMN_SUBTITLE + " text, " +
                        PROJECTS_LIST_COLUMN_CONTENT + " text)"
        );

        db.execSQL(
                "create table  " + ACHIEVEMENT_TABLE_NAME +
                        "(" + ACHIEVEMENT_COLUMN_RESUME_ID + " text, " +
                        ACHIEVEMENT_COLUMN_TITLE + " text, " +
                        ACHIEVEMENT_COLUMN_CONTENT + " text)"
        );

        db.execSQL(
                "create table  " + AREA_OF_INTEREST_TABLE_NAME +
                        "(" + AREA_OF_INTEREST_COLUMN_RESUME_ID + " text, " +
                        AREA_OF_INTEREST_COLUMN_TITLE + " text, " +
                        AREA_OF_INTEREST_COLUMN_CONTENT + " text)"
        );

        db.execSQL(
                "create table  " + COMPUTER_SKILLS_TABLE_NAME +
                        "(" + COMPUTER_SKILLS_COLUMN_RESUME_ID + " text, " +
                        COMPUTER_SKILLS_COLUMN_TITLE + " text)"
        );

        db.execSQL(
                "create table  " + COMPUTER_SKILLS_LIST_TABLE_NAME +
                        "(" + COMPUTER_SKILLS_LIST_COLUMN_RESUME_ID + " text, " +
                        COMPUTER_SKILLS_LIST_COMPUTER_SKILLS_ID + " text, " +
                        COMPUTER_SKILLS_LIST_COLUMN_TITLE + " text, " +
                        COMPUTER_SKILLS_LIST_COLUMN_CONTENT + " text)"
        );

        db.execSQL(
                "create table  " + CO_CURRICULAR_ACTIVITIES_TABLE_NAME +
                        "(" + CO_CURRICULAR_ACTIVITIES_COLUMN_RESUME_ID + " text, " +
                        CO_CURRICULAR_ACTIVITIES_COLUMN_TITLE + " text, " +
                        CO_CURRICULAR_ACTIVITIES_COLUMN_CONTENT + " text)"
        );

        db.execSQL(
                "create table  " + ADDITIONAL_INFO_TABLE_NAME +
                        "(" + ADDITIONAL_INFO_COLUMN_RESUME_ID + " text, " +
                        ADDITIONAL_INFO_COLUMN_TITLE + " text)"
        );

        db.execSQL(
                "create table  " + ADDITIONAL_INFO_LIST_TABLE_NAME +
                        "(" + ADDITIONAL_INFO_LIST_COLUMN_RESUME_ID + " text, " +
                        ADDITIONAL_INFO_LIST_COLUMN_ADDITIONAL_INFO_ID + " text, " +
                        ADDITIONAL_INFO_LIST_COLUMN_TITLE + " text, " +
                        ADDITIONAL_INFO_LIST_COLUMN_CONTENT + " text)"
        );

        // The last table created. A declaration row keeps its own date and place text next to a
        // signature_id, also stored as text.
        db.execSQL(
                "create table  " + DECLARATION_TABLE_NAME +
                        "(" + DECLARATION_COLUMN_RESUME_ID + " text, " +
                        DECLARATION_COLUMN_TITLE + " text, " +
                        DECLARATION_COLUMN_CONTENT + " text, " +
                        DECLARATION_COLUMN_DATE + " text, " +
                        DECLARATION_COLUMN_PLACE + " text, " +
                        DECLARATION_COLUMN_SIGNATURE_ID + " text)"
        );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    //functions to handle Resumes table
    public boolean addResume(String id, String title, String preference, Integer format, String date) {
        // Inserts one Resumes row. The id comes from the caller, since this class never generates
        // one. A second call with the same id adds a second row, and later updates and deletes by
        // that id then affect both. format goes in through the Integer overload of
        // ContentValues.put, so a null format is stored as NULL.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(RESUME_COLUMN_ID, id);
        contentValues.put(RESUME_COLUMN_TITLE, title);
        contentValues.put(RESUME_COLUMN_PREFERENCES, preference);
        contentValues.put(RESUME_COLUMN_FORMAT, format);
        contentValues.put(RESUME_COLUMN_LAST_UPDATE, date);
        db.insert(RESUME_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Overwrites title, preferences, format and last_update on every row whose id matches. The id
     * is left out of the values, so it never changes. If no row has that id, nothing is written
     * and no row is created, so the resume must already have been added.
     */
    public boolean updateResume(String id, String title, String preference, Integer format, String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(RESUME_COLUMN_TITLE, title);
        contentValues.put(RESUME_COLUMN_PREFERENCES, preference);
        contentValues.put(RESUME_COLUMN_FORMAT, format);
        contentValues.put(RESUME_COLUMN_LAST_UPDATE, date);
        // The literal id in this where clause has the same text as RESUME_COLUMN_ID; renaming that
        // constant would not change this string.
        db.update(RESUME_TABLE_NAME, contentValues, "id = ? ", new String[] {id});
        return true;
    }

    /**
     * Reads all resumes for a listing. Each map holds only id, title and last_update; preferences
     * and format are read by getResume instead. With no ORDER BY, the list follows whatever order
     * SQLite returns the rows in.
     */
    public ArrayList<HashMap<String, Object>> getResumeList() {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + RESUME_TABLE_NAME;
        Cursor res =  db.rawQuery(query, null );
        // On an empty result, moveToFirst fails and leaves the cursor past the last row, so the
        // loop never runs and an empty list is returned. The same holds for every read loop below.
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_RESUME_COLUMN_ID,res.getString(res.getColumnIndex(RESUME_COLUMN_ID)));
            map.put(KEY_RESUME_COLUMN_TITLE,res.getString(res.getColumnIndex(RESUME_COLUMN_TITLE)));
            map.put(KEY_RESUME_COLUMN_LAST_UPDATE,res.getString(res.getColumnIndex(RESUME_COLUMN_LAST_UPDATE)));
            array_list.add(map);
            res.moveToNext();
        }
        // Closing releases the cursor's window. The database handle stays open inside the helper
        // and is reused by the next call.
        res.close();
        return array_list;
    }

    /**
     * Fetches the settings of one resume: title and preferences as Strings, format as an Integer
     * from getInt. An unknown id gives an empty list. Duplicate ids give one map per row, and
     * index 0 then holds the first row SQLite returned.
     */
    public ArrayList<HashMap<String, Object>> getResume(String id){
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + RESUME_TABLE_NAME + " where " + RESUME_COLUMN_ID + " = ?";
        // String.valueOf turns a null id into the text null instead of failing, so a null argument
        // searches for rows whose id is that text.
        Cursor res =  db.rawQuery(query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_RESUME_COLUMN_TITLE,res.getString(res.getColumnIndex(RESUME_COLUMN_TITLE)));
            map.put(KEY_RESUME_COLUMN_PREFERENCES,res.getString(res.getColumnIndex(RESUME_COLUMN_PREFERENCES)));
            map.put(KEY_RESUME_COLUMN_FORMAT,res.getInt(res.getColumnIndex(RESUME_COLUMN_FORMAT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Returns the number of Resumes rows removed, or 0 when none matched. Only this table is
     * touched: contact info, sections and list items saved under the same id stay until their own
     * delete methods run, for example deleteContactInfo and deleteWorkExperienceList.
     */
    public Integer deleteResume(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(RESUME_TABLE_NAME,
                RESUME_COLUMN_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Default Details table
    public boolean addDefaultDetails(String name, String photo_id, String signature_id) {
        // Appends a default_details row. Nothing prevents a second one; after two adds,
        // updateDefaultDetails still changes only the first row, while getDefaultDetails returns
        // both.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DEFAULT_COLUMN_NAME, name);
        contentValues.put(DEFAULT_COLUMN_PHOTO_ID, photo_id);
        contentValues.put(DEFAULT_COLUMN_SIGNATURE_ID, signature_id);
        db.insert(DEFAULT_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Rewrites name, photo_id and signature_id on the row whose implicit rowid is 1, which is the
     * row the first insert into the empty table receives. Without that row the update matches
     * nothing and inserts nothing, so addDefaultDetails has to run first.
     */
    public boolean updateDefaultDetails(String name, String photo_id, String signature_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DEFAULT_COLUMN_NAME, name);
        contentValues.put(DEFAULT_COLUMN_PHOTO_ID, photo_id);
        contentValues.put(DEFAULT_COLUMN_SIGNATURE_ID, signature_id);
        // rowid is SQLite's built-in row number rather than a declared column; the text 1 bound
        // here matches the row numbered 1.
        db.update(DEFAULT_TABLE_NAME, contentValues, "rowid = ? ", new String[] {"1"});
        return true;
    }


    /**
     * Returns every default_details row as a map of three Strings; a column stored as NULL comes
     * back as null in the map. Before any add the list is empty, and after a single add it has one
     * entry.
     */
    public ArrayList<HashMap<String, Object>> getDefaultDetails() {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + DEFAULT_TABLE_NAME;
        Cursor res =  db.rawQuery(query, null );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();

            map.put(KEY_DEFAULT_COLUMN_NAME,res.getString(res.getColumnIndex(DEFAULT_COLUMN_NAME)));
            map.put(KEY_DEFAULT_COLUMN_PHOTO_ID,res.getString(res.getColumnIndex(DEFAULT_COLUMN_PHOTO_ID)));
            map.put(KEY_DEFAULT_COLUMN_SIGNATURE_ID,res.getString(res.getColumnIndex(DEFAULT_COLUMN_SIGNATURE_ID)));

            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }




    //functions to handle Preferences table

    public boolean addPreferences(String title, int status) {
        // Inserts a title and status without an id, so SQLite assigns the integer primary key, one
        // above the largest existing id. Three adds into an empty table produce ids 1, 2 and 3.
        // Titles are not checked for duplicates.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PREFERENCE_COLUMN_TITLE, title);
        contentValues.put(PREFERENCE_COLUMN_STATUS, status);
        db.insert(PREFERENCE_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Counts preference rows with DatabaseUtils.queryNumEntries, whose long result is cast to int.
     * A result of 0 means the table is still empty.
     */
    public int numberOfRowsPreferences(){
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, PREFERENCE_TABLE_NAME);
        return numRows;
    }

    /**
     * id is the rowid-based id that getPreferences returns, which starts at 1, so a 0-based list
     * position must be shifted by one before calling.
     */
    public boolean updatePreferences(int id, int status) {
        // Changes only status and leaves title and id untouched; an id with no matching row
        // updates nothing. Example: once ids 1 to 3 exist, updatePreferences(2, 1) marks the
        // second row, which getSelectedPreferences then includes.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PREFERENCE_COLUMN_STATUS, status);
        db.update(PREFERENCE_TABLE_NAME, contentValues, PREFERENCE_COLUMN_ID + " = ? ", new String[] { Integer.toString(id) } );
        return true;
    }

    /**
     * Returns every preference as a map of title (String), status and id (both Integer). Because
     * the id is included, a caller can pass it straight to updatePreferences.
     */
    public ArrayList<HashMap<String, Object>> getPreferences() {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * " +
                " from " + PREFERENCE_TABLE_NAME;
        // The cursor is moved to the first row on the same line as the query, before the loop
        // tests isAfterLast.
        Cursor res =  db.rawQuery( query, null ); res.moveToFirst();

        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_PREFERENCE_COLUMN_TITLE, res.getString(res.getColumnIndex(PREFERENCE_COLUMN_TITLE)));
            map.put(KEY_PREFERENCE_COLUMN_STATUS, res.getInt(res.getColumnIndex(PREFERENCE_COLUMN_STATUS)));
            map.put(KEY_PREFERENCE_COLUMN_ID, res.getInt(res.getColumnIndex(PREFERENCE_COLUMN_ID)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Returns only the titles whose status equals 1, as plain Strings; rows with status 0 or any
     * other number are left out. The filter is written into the SQL text, so no bind arguments are
     * passed.
     */
    public ArrayList<String> getSelectedPreferences() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select " + PREFERENCE_COLUMN_TITLE + " from " + PREFERENCE_TABLE_NAME + " where " + PREFERENCE_COLUMN_STATUS + " = 1";
        Cursor res =  db.rawQuery( query, null );
        res.moveToFirst();
        ArrayList<String> array_list = new ArrayList<String>();

        while(res.isAfterLast() == false){
            array_list.add(res.getString(res.getColumnIndex(PREFERENCE_COLUMN_TITLE)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    //functions to handle Contact Info table
    public boolean addContactInfo(String id,
                                  String title,
                                  String name,
                                  String address,
                                  String email,
                                  String phone_number,
                                  String gender,
                                  String date_of_birth,
                                  String nationality) {
        // Stores one contact row for the resume id, with all nine values as text. Nothing stops a
        // second row for the same id; getContactInfo would then return two maps, and
        // updateContactInfo would rewrite both.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACT_INFO_COLUMN_RESUME_ID, id);
        contentValues.put(CONTACT_INFO_COLUMN_TITLE, title);
        contentValues.put(CONTACT_INFO_COLUMN_NAME, name);
        contentValues.put(CONTACT_INFO_COLUMN_ADDRESS, address);
        contentValues.put(CONTACT_INFO_COLUMN_EMAIL, email);
        contentValues.put(CONTACT_INFO_COLUMN_PHONE_NUMBER, phone_number);
        contentValues.put(CONTACT_INFO_COLUMN_GENDER, gender);
        contentValues.put(CONTACT_INFO_COLUMN_DATE_OF_BIRTH, date_of_birth);
        contentValues.put(CONTACT_INFO_COLUMN_NATIONALITY, nationality);
        db.insert(CONTACT_INFO_TABLE_NAME, null, contentValues);
        return true;
    }


    /**
     * Replaces the eight contact fields, everything except resume_id, on all rows saved for that
     * resume. update never inserts, so a resume that has no contact row yet still has none
     * afterwards.
     */
    public boolean updateContactInfo(String id,
                                     String title,
                                     String name,
                                     String address,
                                     String email,
                                     String phone_number,
                                     String gender,
                                     String date_of_birth,
                                     String nationality) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACT_INFO_COLUMN_TITLE, title);
        contentValues.put(CONTACT_INFO_COLUMN_NAME, name);
        contentValues.put(CONTACT_INFO_COLUMN_ADDRESS, address);
        contentValues.put(CONTACT_INFO_COLUMN_EMAIL, email);
        contentValues.put(CONTACT_INFO_COLUMN_PHONE_NUMBER, phone_number);
        contentValues.put(CONTACT_INFO_COLUMN_GENDER, gender);
        contentValues.put(CONTACT_INFO_COLUMN_DATE_OF_BIRTH, date_of_birth);
        contentValues.put(CONTACT_INFO_COLUMN_NATIONALITY, nationality);
        db.update(CONTACT_INFO_TABLE_NAME, contentValues,CONTACT_INFO_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns the contact rows of one resume, each with eight String fields. resume_id is not
     * copied into the map, since the caller already passed it in. An unknown id yields an empty
     * list.
     */
    public ArrayList<HashMap<String, Object>> getContactInfo(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + CONTACT_INFO_TABLE_NAME + " where " + CONTACT_INFO_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_CONTACT_INFO_COLUMN_TITLE,res.getString(res.getColumnIndex(CONTACT_INFO_COLUMN_TITLE)));
            map.put(KEY_CONTACT_INFO_COLUMN_NAME,res.getString(res.getColumnIndex(CONTACT_INFO_COLUMN_NAME)));
            map.put(KEY_CONTACT_INFO_COLUMN_ADDRESS,res.getString(res.getColumnIndex(CONTACT_INFO_COLUMN_ADDRESS)));
            map.put(KEY_CONTACT_INFO_COLUMN_EMAIL,res.getString(res.getColumnIndex(CONTACT_INFO_COLUMN_EMAIL)));
            map.put(KEY_CONTACT_INFO_COLUMN_PHONE_NUMBER,res.getString(res.getColumnIndex(CONTACT_INFO_COLUMN_PHONE_NUMBER)));
            map.put(KEY_CONTACT_INFO_COLUMN_GENDER,res.getString(res.getColumnIndex(CONTACT_INFO_COLUMN_GENDER)));
            map.put(KEY_CONTACT_INFO_COLUMN_DATE_OF_BIRTH,res.getString(res.getColumnIndex(CONTACT_INFO_COLUMN_DATE_OF_BIRTH)));
            map.put(KEY_CONTACT_INFO_COLUMN_NATIONALITY,res.getString(res.getColumnIndex(CONTACT_INFO_COLUMN_NATIONALITY)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes every contact row of the resume and returns how many were removed: 1 after a single
     * add, 0 if nothing was saved.
     */
    public Integer deleteContactInfo(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(CONTACT_INFO_TABLE_NAME,
                CONTACT_INFO_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Career Objective table
    public boolean addCareerObjective(String id,
                                  String title,
                                  String content) {
        // Inserts a career objective row for the resume. Update and get work on every row with
        // that id, so a repeated add leaves two rows that are both rewritten and both returned.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CAREER_OBJECTIVE_COLUMN_RESUME_ID, id);
        contentValues.put(CAREER_OBJECTIVE_COLUMN_TITLE, title);
        contentValues.put(CAREER_OBJECTIVE_COLUMN_CONTENT, content);
        db.insert(CAREER_OBJECTIVE_TABLE_NAME, null, contentValues);
        return true;
    }


    /**
     * Rewrites title and content on all CareerObjective rows for the resume id; if no row is
     * saved, it changes nothing.
     */
    public boolean updateCareerObjective(String id,String title,String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CAREER_OBJECTIVE_COLUMN_TITLE, title);
        contentValues.put(CAREER_OBJECTIVE_COLUMN_CONTENT, content);
        db.update(CAREER_OBJECTIVE_TABLE_NAME, contentValues,CAREER_OBJECTIVE_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns title and content for the resume as Strings; a content that was added as null comes
     * back as null.
     */
    public ArrayList<HashMap<String, Object>> getCareerObjective(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + CAREER_OBJECTIVE_TABLE_NAME + " where " + CAREER_OBJECTIVE_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_CAREER_OBJECTIVE_COLUMN_TITLE,res.getString(res.getColumnIndex(CAREER_OBJECTIVE_COLUMN_TITLE)));
            map.put(KEY_CAREER_OBJECTIVE_COLUMN_CONTENT,res.getString(res.getColumnIndex(CAREER_OBJECTIVE_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Removes the resume's career objective rows and returns the count, 0 when none existed.
     */
    public Integer deleteCareerObjective(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(CAREER_OBJECTIVE_TABLE_NAME,
                CAREER_OBJECTIVE_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Key Qualification table
    public boolean addKeyQualification(String id,
                                      String title,
                                      String content) {
        // Adds key qualifications text for a resume. The table constant starts with KEY_, but this
        // is a data table, not a map key.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_QUALIFICATIONS_COLUMN_RESUME_ID, id);
        contentValues.put(KEY_QUALIFICATIONS_COLUMN_TITLE, title);
        contentValues.put(KEY_QUALIFICATIONS_COLUMN_CONTENT, content);
        db.insert(KEY_QUALIFICATIONS_TABLE_NAME, null, contentValues);
        return true;
    }


    /**
     * Updates title and content of every KeyQualifications row stored for the resume; if there is
     * no row, nothing changes.
     */
    public boolean updateKeyQualification(String id,String title,String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_QUALIFICATIONS_COLUMN_TITLE, title);
        contentValues.put(KEY_QUALIFICATIONS_COLUMN_CONTENT, content);
        db.update(KEY_QUALIFICATIONS_TABLE_NAME, contentValues,KEY_QUALIFICATIONS_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Reads the resume's key qualifications. The values go under the KEY_KEY_ map keys, whose text
     * is key_title and key_content, the same as in the other title and content sections.
     */
    public ArrayList<HashMap<String, Object>> getKeyQualification(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + KEY_QUALIFICATIONS_TABLE_NAME + " where " + KEY_QUALIFICATIONS_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_KEY_QUALIFICATIONS_COLUMN_TITLE,res.getString(res.getColumnIndex(KEY_QUALIFICATIONS_COLUMN_TITLE)));
            map.put(KEY_KEY_QUALIFICATIONS_COLUMN_CONTENT,res.getString(res.getColumnIndex(KEY_QUALIFICATIONS_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes by resume_id and returns the number of rows removed.
     */
    public Integer deleteKeyQualification(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(KEY_QUALIFICATIONS_TABLE_NAME,
                KEY_QUALIFICATIONS_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Professional Summary table
    public boolean addProfessionalSummary(String id,
                                       String title,
                                       String content) {
        // Saves a professional summary for the resume as a title and a content string.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROFESSIONAL_SUMMARY_COLUMN_RESUME_ID, id);
        contentValues.put(PROFESSIONAL_SUMMARY_COLUMN_TITLE, title);
        contentValues.put(PROFESSIONAL_SUMMARY_COLUMN_CONTENT, content);
        db.insert(PROFESSIONAL_SUMMARY_TABLE_NAME, null, contentValues);
        return true;
    }


    /**
     * Overwrites title and content of the resume's ProfessionalSummary rows; the content is
     * replaced whole, not appended to.
     */
    public boolean updateProfessionalSummary(String id,String title,String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROFESSIONAL_SUMMARY_COLUMN_TITLE, title);
        contentValues.put(PROFESSIONAL_SUMMARY_COLUMN_CONTENT, content);
        db.update(PROFESSIONAL_SUMMARY_TABLE_NAME, contentValues,PROFESSIONAL_SUMMARY_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns the resume's summary rows as maps of title and content; an empty list means no
     * summary was added for that id.
     */
    public ArrayList<HashMap<String, Object>> getProfessionalSummary(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + PROFESSIONAL_SUMMARY_TABLE_NAME + " where " + PROFESSIONAL_SUMMARY_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_PROFESSIONAL_SUMMARY_COLUMN_TITLE,res.getString(res.getColumnIndex(PROFESSIONAL_SUMMARY_COLUMN_TITLE)));
            map.put(KEY_PROFESSIONAL_SUMMARY_COLUMN_CONTENT,res.getString(res.getColumnIndex(PROFESSIONAL_SUMMARY_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Removes the summary rows for the resume id; the return value is how many rows were deleted.
     */
    public Integer deleteProfessionalSummary(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(PROFESSIONAL_SUMMARY_TABLE_NAME,
                PROFESSIONAL_SUMMARY_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Work Experience table
    public boolean addWorkExperience(String id,String title) {
        // Stores the heading of the work experience section for a resume. The individual jobs are
        // added separately with addWorkExperienceListItem.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WORK_EXPERIENCE_COLUMN_RESUME_ID, id);
        contentValues.put(WORK_EXPERIENCE_COLUMN_TITLE, title);
        db.insert(WORK_EXPERIENCE_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Changes only the section title for the resume; list items in WorkExperienceList are
     * unaffected.
     */
    public boolean updateWorkExperience(String id,String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WORK_EXPERIENCE_COLUMN_TITLE, title);
        db.update(WORK_EXPERIENCE_TABLE_NAME, contentValues,WORK_EXPERIENCE_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns the section title rows for the resume; each map holds just key_title.
     */
    public ArrayList<HashMap<String, Object>> getWorkExperience(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + WORK_EXPERIENCE_TABLE_NAME + " where " + WORK_EXPERIENCE_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_WORK_EXPERIENCE_COLUMN_TITLE,res.getString(res.getColumnIndex(WORK_EXPERIENCE_COLUMN_TITLE)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes the work experience heading for the resume but not its items;
     * deleteWorkExperienceList removes those.
     */
    public Integer deleteWorkExperience(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(WORK_EXPERIENCE_TABLE_NAME,
                WORK_EXPERIENCE_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }


    //functions to handle Work Experience List table
    public boolean addWorkExperienceListItem(String resume_id,
                                             String work_experience_id,
                                             String position,
                                             String company,
                                             String subtitle,
                                             String period,
                                             String accomplishment) {
        // Inserts one job entry. Both ids come from the caller: resume_id groups the entry under a
        // resume, and work_experience_id is what single-item update, read and delete match on, so
        // it has to differ from other entries' ids for those calls to touch only this entry.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WORK_EXPERIENCE_LIST_COLUMN_RESUME_ID, resume_id);
        contentValues.put(WORK_EXPERIENCE_LIST_COLUMN_WORK_EXPERIENCE_ID, work_experience_id);
        contentValues.put(WORK_EXPERIENCE_LIST_COLUMN_POSITION, position);
        contentValues.put(WORK_EXPERIENCE_LIST_COLUMN_COMPANY, company);
        contentValues.put(WORK_EXPERIENCE_LIST_COLUMN_SUBTITLE, subtitle);
        contentValues.put(WORK_EXPERIENCE_LIST_COLUMN_PERIOD, period);
        contentValues.put(WORK_EXPERIENCE_LIST_COLUMN_ACCOMPLISHMENT, accomplishment);
        db.insert(WORK_EXPERIENCE_lIST_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Rewrites the five text fields of the entry with this work_experience_id. The match ignores
     * resume_id, so if the same item id was used under two resumes, both entries change.
     */
    public boolean updateWorkExperienceListItem(String work_experience_id,
                                                String position,
                                                String company,
                                                String subtitle,
                                                String period,
                                                String accomplishment) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WORK_EXPERIENCE_LIST_COLUMN_POSITION, position);
        contentValues.put(WORK_EXPERIENCE_LIST_COLUMN_COMPANY, company);
        contentValues.put(WORK_EXPERIENCE_LIST_COLUMN_SUBTITLE, subtitle);
        contentValues.put(WORK_EXPERIENCE_LIST_COLUMN_PERIOD, period);
        contentValues.put(WORK_EXPERIENCE_LIST_COLUMN_ACCOMPLISHMENT, accomplishment);
        db.update(WORK_EXPERIENCE_lIST_TABLE_NAME, contentValues, WORK_EXPERIENCE_LIST_COLUMN_WORK_EXPERIENCE_ID + " = ? ", new String[]{work_experience_id});
        return true;
    }


    /**
     * Lists the jobs of one resume; each map carries the item id plus position, company, subtitle,
     * period and accomplishment. Example: entries w1 and w2 under resume r1 give two maps, and the
     * key_work_experience_id in each is the value the single-item methods take.
     */
    public ArrayList<HashMap<String, Object>> getWorkExperienceList(String resume_id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + WORK_EXPERIENCE_lIST_TABLE_NAME + " where " + WORK_EXPERIENCE_LIST_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(resume_id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_WORK_EXPERIENCE_LIST_COLUMN_WORK_EXPERIENCE_ID,res.getString(res.getColumnIndex(WORK_EXPERIENCE_LIST_COLUMN_WORK_EXPERIENCE_ID)));
            map.put(KEY_WORK_EXPERIENCE_LIST_COLUMN_POSITION,res.getString(res.getColumnIndex(WORK_EXPERIENCE_LIST_COLUMN_POSITION)));
            map.put(KEY_WORK_EXPERIENCE_LIST_COLUMN_COMPANY,res.getString(res.getColumnIndex(WORK_EXPERIENCE_LIST_COLUMN_COMPANY)));
            map.put(KEY_WORK_EXPERIENCE_LIST_COLUMN_SUBTITLE,res.getString(res.getColumnIndex(WORK_EXPERIENCE_LIST_COLUMN_SUBTITLE)));
            map.put(KEY_WORK_EXPERIENCE_LIST_COLUMN_PERIOD,res.getString(res.getColumnIndex(WORK_EXPERIENCE_LIST_COLUMN_PERIOD)));
            map.put(KEY_WORK_EXPERIENCE_LIST_COLUMN_ACCOMPLISHMENT,res.getString(res.getColumnIndex(WORK_EXPERIENCE_LIST_COLUMN_ACCOMPLISHMENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Reads one job by its item id and returns its five text fields without the id. An id shared
     * by several rows yields several maps; an unknown id yields an empty list.
     */
    public ArrayList<HashMap<String, Object>> getWorkExperienceListItem(String work_experience_id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + WORK_EXPERIENCE_lIST_TABLE_NAME + " where " + WORK_EXPERIENCE_LIST_COLUMN_WORK_EXPERIENCE_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(work_experience_id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_WORK_EXPERIENCE_LIST_COLUMN_POSITION,res.getString(res.getColumnIndex(WORK_EXPERIENCE_LIST_COLUMN_POSITION)));
            map.put(KEY_WORK_EXPERIENCE_LIST_COLUMN_COMPANY,res.getString(res.getColumnIndex(WORK_EXPERIENCE_LIST_COLUMN_COMPANY)));
            map.put(KEY_WORK_EXPERIENCE_LIST_COLUMN_SUBTITLE,res.getString(res.getColumnIndex(WORK_EXPERIENCE_LIST_COLUMN_SUBTITLE)));
            map.put(KEY_WORK_EXPERIENCE_LIST_COLUMN_PERIOD,res.getString(res.getColumnIndex(WORK_EXPERIENCE_LIST_COLUMN_PERIOD)));
            map.put(KEY_WORK_EXPERIENCE_LIST_COLUMN_ACCOMPLISHMENT,res.getString(res.getColumnIndex(WORK_EXPERIENCE_LIST_COLUMN_ACCOMPLISHMENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;

    }

    /**
     * Deletes all job entries of a resume in one statement and returns how many rows were removed,
     * for example 2 for a resume holding w1 and w2.
     */
    public Integer deleteWorkExperienceList(String resume_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(WORK_EXPERIENCE_lIST_TABLE_NAME,
                WORK_EXPERIENCE_LIST_COLUMN_RESUME_ID + " = ? ",
                new String[] { resume_id });
    }



    /**
     * Deletes the entry or entries with this work_experience_id across all resumes and returns the
     * number removed.
     */
    public Integer deleteWorkExperienceListItem(String work_experience_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(WORK_EXPERIENCE_lIST_TABLE_NAME,
                WORK_EXPERIENCE_LIST_COLUMN_WORK_EXPERIENCE_ID + " = ? ",
                new String[] { work_experience_id });
    }

    //functions to handle Educational Details table
    public boolean addEducationalDetails(String id,String title) {
        // Saves the education section heading for a resume; degrees and schools go in through
        // addEducationalDetailsListItem.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(EDUCATIONAL_DETAILS_COLUMN_RESUME_ID, id);
        contentValues.put(EDUCATIONAL_DETAILS_COLUMN_TITLE, title);
        db.insert(EDUCATIONAL_DETAILS_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Changes the education heading of the resume; list entries stay as they are.
     */
    public boolean updateEducationalDetails(String id,String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(EDUCATIONAL_DETAILS_COLUMN_TITLE, title);
        db.update(EDUCATIONAL_DETAILS_TABLE_NAME, contentValues,EDUCATIONAL_DETAILS_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns the education heading rows for the resume, title only.
     */
    public ArrayList<HashMap<String, Object>> getEducationalDetails(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + EDUCATIONAL_DETAILS_TABLE_NAME + " where " + EDUCATIONAL_DETAILS_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_EDUCATIONAL_DETAILS_COLUMN_TITLE,res.getString(res.getColumnIndex(EDUCATIONAL_DETAILS_COLUMN_TITLE)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Removes the education heading for the resume and returns the row count; entries in
     * EducationalDetailsList remain.
     */
    public Integer deleteEducationalDetails(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(EDUCATIONAL_DETAILS_TABLE_NAME,
                EDUCATIONAL_DETAILS_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Educational Details List table
    public boolean addEducationalDetailsListItem(String resume_id,
                                                 String id,
                                                 String degree,
                                                 String name_of_school,
                                                 String completed_year,
                                                 String gpa,
                                                 String concentration) {
        // Inserts one education entry. The parameter named id becomes educational_details_id, the
        // value that later update, read and delete calls for this single entry must pass.
        // completed_year and gpa are strings and are stored exactly as given.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(EDUCATIONAL_DETAILS_LIST_COLUMN_RESUME_ID, resume_id);
        contentValues.put(EDUCATIONAL_DETAILS_LIST_COLUMN_EDUCATIONAL_DETAILS_ID, id);
        contentValues.put(EDUCATIONAL_DETAILS_LIST_COLUMN_DEGREE, degree);
        contentValues.put(EDUCATIONAL_DETAILS_LIST_COLUMN_NAME_OF_SCHOOL, name_of_school);
        contentValues.put(EDUCATIONAL_DETAILS_LIST_COLUMN_COMPLETED_YEAR, completed_year);
        contentValues.put(EDUCATIONAL_DETAILS_LIST_COLUMN_GPA, gpa);
        contentValues.put(EDUCATIONAL_DETAILS_LIST_COLUMN_CONCENTRATION, concentration);
        db.insert(EDUCATIONAL_DETAILS_lIST_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Rewrites degree, school, year, gpa and concentration for the entry with this id; resume_id
     * plays no part in the match.
     */
    public boolean updateEducationalDetailsListItem(String id,
                                                    String degree,
                                                    String name_of_school,
                                                    String completed_year,
                                                    String gpa,
                                                    String concentration) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(EDUCATIONAL_DETAILS_LIST_COLUMN_DEGREE, degree);
        contentValues.put(EDUCATIONAL_DETAILS_LIST_COLUMN_NAME_OF_SCHOOL, name_of_school);
        contentValues.put(EDUCATIONAL_DETAILS_LIST_COLUMN_COMPLETED_YEAR, completed_year);
        contentValues.put(EDUCATIONAL_DETAILS_LIST_COLUMN_GPA, gpa);
        contentValues.put(EDUCATIONAL_DETAILS_LIST_COLUMN_CONCENTRATION, concentration);
        db.update(EDUCATIONAL_DETAILS_lIST_TABLE_NAME, contentValues, EDUCATIONAL_DETAILS_LIST_COLUMN_EDUCATIONAL_DETAILS_ID + " = ? ", new String[]{id});
        return true;
    }

    /**
     * Returns all education entries of a resume. Each map includes key_educational_details_id, so
     * a single entry can be addressed later.
     */
    public ArrayList<HashMap<String, Object>> getEducationalDetailsList(String resume_id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + EDUCATIONAL_DETAILS_lIST_TABLE_NAME + " where " + EDUCATIONAL_DETAILS_LIST_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(resume_id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_EDUCATIONAL_DETAILS_ID,res.getString(res.getColumnIndex(EDUCATIONAL_DETAILS_LIST_COLUMN_EDUCATIONAL_DETAILS_ID)));
            map.put(KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_DEGREE,res.getString(res.getColumnIndex(EDUCATIONAL_DETAILS_LIST_COLUMN_DEGREE)));
            map.put(KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_NAME_OF_SCHOOL,res.getString(res.getColumnIndex(EDUCATIONAL_DETAILS_LIST_COLUMN_NAME_OF_SCHOOL)));
            map.put(KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_COMPLETED_YEAR,res.getString(res.getColumnIndex(EDUCATIONAL_DETAILS_LIST_COLUMN_COMPLETED_YEAR)));
            map.put(KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_GPA,res.getString(res.getColumnIndex(EDUCATIONAL_DETAILS_LIST_COLUMN_GPA)));
            map.put(KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_CONCENTRATION,res.getString(res.getColumnIndex(EDUCATIONAL_DETAILS_LIST_COLUMN_CONCENTRATION)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Returns the five fields of the entry with this id, without the id itself; the list is empty
     * when no entry has that id.
     */
    public ArrayList<HashMap<String, Object>> getEducationalDetailsListItem(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + EDUCATIONAL_DETAILS_lIST_TABLE_NAME + " where " + EDUCATIONAL_DETAILS_LIST_COLUMN_EDUCATIONAL_DETAILS_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_DEGREE,res.getString(res.getColumnIndex(EDUCATIONAL_DETAILS_LIST_COLUMN_DEGREE)));
            map.put(KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_NAME_OF_SCHOOL,res.getString(res.getColumnIndex(EDUCATIONAL_DETAILS_LIST_COLUMN_NAME_OF_SCHOOL)));
            map.put(KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_COMPLETED_YEAR,res.getString(res.getColumnIndex(EDUCATIONAL_DETAILS_LIST_COLUMN_COMPLETED_YEAR)));
            map.put(KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_GPA,res.getString(res.getColumnIndex(EDUCATIONAL_DETAILS_LIST_COLUMN_GPA)));
            map.put(KEY_EDUCATIONAL_DETAILS_LIST_COLUMN_CONCENTRATION,res.getString(res.getColumnIndex(EDUCATIONAL_DETAILS_LIST_COLUMN_CONCENTRATION)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes every education entry of the resume and returns how many were removed.
     */
    public Integer deleteEducationalDetailsList(String resume_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(EDUCATIONAL_DETAILS_lIST_TABLE_NAME,
                EDUCATIONAL_DETAILS_LIST_COLUMN_RESUME_ID + " = ? ",
                new String[] { resume_id });
    }


    /**
     * Deletes the education entry with this id and returns the count, 0 if the id was unknown.
     */
    public Integer deleteEducationalDetailsListItem(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(EDUCATIONAL_DETAILS_lIST_TABLE_NAME,
                EDUCATIONAL_DETAILS_LIST_COLUMN_EDUCATIONAL_DETAILS_ID + " = ? ",
                new String[] { id });
    }


    //functions to handle Reference table
    public boolean addReference(String id,
                                   String title,
                                   String content) {
        // Adds the references section for a resume as a title and a content string; references
        // have no separate list table.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(REFERENCE_COLUMN_RESUME_ID, id);
        contentValues.put(REFERENCE_COLUMN_TITLE, title);
        contentValues.put(REFERENCE_COLUMN_CONTENT, content);
        db.insert(REFERENCE_TABLE_NAME, null, contentValues);
        return true;
    }


    /**
     * Rewrites the references title and content on every row of that resume.
     */
    public boolean updateReference(String id,String title,String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(REFERENCE_COLUMN_TITLE, title);
        contentValues.put(REFERENCE_COLUMN_CONTENT, content);
        db.update(REFERENCE_TABLE_NAME, contentValues,REFERENCE_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns the references rows for the resume as maps of title and content.
     */
    public ArrayList<HashMap<String, Object>> getReference(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + REFERENCE_TABLE_NAME + " where " + REFERENCE_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_REFERENCE_COLUMN_TITLE,res.getString(res.getColumnIndex(REFERENCE_COLUMN_TITLE)));
            map.put(KEY_REFERENCE_COLUMN_CONTENT,res.getString(res.getColumnIndex(REFERENCE_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes the resume's reference rows and returns the number removed.
     */
    public Integer deleteReference(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(REFERENCE_TABLE_NAME,
                REFERENCE_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Projects table
    public boolean addProject(String id,String title) {
        // Stores the projects section heading for a resume; the projects themselves are
        // ProjectsList rows added with addProjectListItem.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROJECTS_COLUMN_RESUME_ID, id);
        contentValues.put(PROJECTS_COLUMN_TITLE, title);
        db.insert(PROJECTS_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Updates only the projects heading for the resume; ProjectsList rows are left alone.
     */
    public boolean updateProject(String id,String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROJECTS_COLUMN_TITLE, title);
        db.update(PROJECTS_TABLE_NAME, contentValues,PROJECTS_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns the projects heading rows for the resume, each with just key_title.
     */
    public ArrayList<HashMap<String, Object>> getProject(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + PROJECTS_TABLE_NAME + " where " + PROJECTS_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_PROJECTS_COLUMN_TITLE,res.getString(res.getColumnIndex(PROJECTS_COLUMN_TITLE)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes the projects heading of the resume; its ProjectsList entries are removed with
     * deleteProjectList.
     */
    public Integer deleteProject(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(PROJECTS_TABLE_NAME,
                PROJECTS_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Projects List table
    public boolean addProjectListItem(String resume_id, String id,String title,String subtitle, String content) {
        // Inserts one project entry. The id argument goes into the Project_id column and is what
        // the single-item methods match on.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROJECTS_LIST_COLUMN_RESUME_ID, resume_id);
        contentValues.put(PROJECTS_LIST_COLUMN_PROJECTS_ID, id);
        contentValues.put(PROJECTS_LIST_COLUMN_TITLE, title);
        contentValues.put(PROJECTS_LIST_COLUMN_SUBTITLE, subtitle);
        contentValues.put(PROJECTS_LIST_COLUMN_CONTENT, content);
        db.insert(PROJECTS_lIST_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Rewrites title, subtitle and content of the project whose Project_id equals id, in any
     * resume.
     */
    public boolean updateProjectListItem(String id, String title,String subtitle, String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PROJECTS_LIST_COLUMN_TITLE, title);
        contentValues.put(PROJECTS_LIST_COLUMN_SUBTITLE, subtitle);
        contentValues.put(PROJECTS_LIST_COLUMN_CONTENT, content);
        db.update(PROJECTS_lIST_TABLE_NAME, contentValues, PROJECTS_LIST_COLUMN_PROJECTS_ID + " = ? ", new String[]{id});
        return true;
    }

    /**
     * Returns every project of a resume; each map carries key_Project_id along with title,
     * subtitle and content.
     */
    public ArrayList<HashMap<String, Object>> getProjectList(String resume_id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + PROJECTS_lIST_TABLE_NAME + " where " + PROJECTS_LIST_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(resume_id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_PROJECTS_LIST_COLUMN_PROJECTS_ID,res.getString(res.getColumnIndex(PROJECTS_LIST_COLUMN_PROJECTS_ID)));
            map.put(KEY_PROJECTS_LIST_COLUMN_TITLE,res.getString(res.getColumnIndex(PROJECTS_LIST_COLUMN_TITLE)));
            map.put(KEY_PROJECTS_LIST_COLUMN_SUBTITLE,res.getString(res.getColumnIndex(PROJECTS_LIST_COLUMN_SUBTITLE)));
            map.put(KEY_PROJECTS_LIST_COLUMN_CONTENT,res.getString(res.getColumnIndex(PROJECTS_LIST_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Returns title, subtitle and content of the project with this id and leaves the id out of the
     * map.
     */
    public ArrayList<HashMap<String, Object>> getProjectListItem(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + PROJECTS_lIST_TABLE_NAME + " where " + PROJECTS_LIST_COLUMN_PROJECTS_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_PROJECTS_LIST_COLUMN_TITLE,res.getString(res.getColumnIndex(PROJECTS_LIST_COLUMN_TITLE)));
            map.put(KEY_PROJECTS_LIST_COLUMN_SUBTITLE,res.getString(res.getColumnIndex(PROJECTS_LIST_COLUMN_SUBTITLE)));
            map.put(KEY_PROJECTS_LIST_COLUMN_CONTENT,res.getString(res.getColumnIndex(PROJECTS_LIST_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes all projects saved under the resume id and returns how many rows were removed.
     */
    public Integer deleteProjectList(String resume_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(PROJECTS_lIST_TABLE_NAME,
                PROJECTS_LIST_COLUMN_RESUME_ID + " = ? ",
                new String[] { resume_id });
    }


    /**
     * Deletes the project rows whose Project_id equals id and returns the count.
     */
    public Integer deleteProjectListItem(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(PROJECTS_lIST_TABLE_NAME,
                PROJECTS_LIST_COLUMN_PROJECTS_ID + " = ? ",
                new String[] { id });
    }


    //functions to handle Achievement table
    public boolean addAchievement(String id,
                                String title,
                                String content) {
        // Adds the achievements section of a resume as one title and content pair.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ACHIEVEMENT_COLUMN_RESUME_ID, id);
        contentValues.put(ACHIEVEMENT_COLUMN_TITLE, title);
        contentValues.put(ACHIEVEMENT_COLUMN_CONTENT, content);
        db.insert(ACHIEVEMENT_TABLE_NAME, null, contentValues);
        return true;
    }


    /**
     * Overwrites title and content of every Achievement row with that resume id.
     */
    public boolean updateAchievement(String id,String title,String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ACHIEVEMENT_COLUMN_TITLE, title);
        contentValues.put(ACHIEVEMENT_COLUMN_CONTENT, content);
        db.update(ACHIEVEMENT_TABLE_NAME, contentValues,ACHIEVEMENT_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns the resume's achievement rows; each map has key_title and key_content, each a String
     * or null.
     */
    public ArrayList<HashMap<String, Object>> getAchievement(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + ACHIEVEMENT_TABLE_NAME + " where " + ACHIEVEMENT_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_ACHIEVEMENT_COLUMN_TITLE,res.getString(res.getColumnIndex(ACHIEVEMENT_COLUMN_TITLE)));
            map.put(KEY_ACHIEVEMENT_COLUMN_CONTENT,res.getString(res.getColumnIndex(ACHIEVEMENT_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes the achievement rows of the resume and returns how many were removed.
     */
    public Integer deleteAchievement(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(ACHIEVEMENT_TABLE_NAME,
                ACHIEVEMENT_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Area of Interest table
    public boolean addAreaOfInterest(String id,
                                String title,
                                String content) {
        // Adds an area of interest section for the resume, with title and content stored as text.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(AREA_OF_INTEREST_COLUMN_RESUME_ID, id);
        contentValues.put(AREA_OF_INTEREST_COLUMN_TITLE, title);
        contentValues.put(AREA_OF_INTEREST_COLUMN_CONTENT, content);
        db.insert(AREA_OF_INTEREST_TABLE_NAME, null, contentValues);
        return true;
    }


    /**
     * Updates title and content of the resume's AreaOfInterest rows; nothing is inserted when
     * there are none.
     */
    public boolean updateAreaOfInterest(String id,String title,String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(AREA_OF_INTEREST_COLUMN_TITLE, title);
        contentValues.put(AREA_OF_INTEREST_COLUMN_CONTENT, content);
        db.update(AREA_OF_INTEREST_TABLE_NAME, contentValues,AREA_OF_INTEREST_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns the resume's area of interest rows as maps of title and content.
     */
    public ArrayList<HashMap<String, Object>> getAreaOfInterest(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + AREA_OF_INTEREST_TABLE_NAME + " where " + AREA_OF_INTEREST_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_AREA_OF_INTEREST_COLUMN_TITLE,res.getString(res.getColumnIndex(AREA_OF_INTEREST_COLUMN_TITLE)));
            map.put(KEY_AREA_OF_INTEREST_COLUMN_CONTENT,res.getString(res.getColumnIndex(AREA_OF_INTEREST_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Removes area of interest rows by resume id and returns the number deleted.
     */
    public Integer deleteAreaOfInterest(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(AREA_OF_INTEREST_TABLE_NAME,
                AREA_OF_INTEREST_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Computer Skills table
    public boolean addComputerSkill(String id,String title) {
        // Stores the computer skills heading for a resume; skill entries go to ComputerSkillsList.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COMPUTER_SKILLS_COLUMN_RESUME_ID, id);
        contentValues.put(COMPUTER_SKILLS_COLUMN_TITLE, title);
        db.insert(COMPUTER_SKILLS_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Changes only the computer skills heading; the skill entries stay as they are.
     */
    public boolean updateComputerSkill(String id,String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COMPUTER_SKILLS_COLUMN_TITLE, title);
        db.update(COMPUTER_SKILLS_TABLE_NAME, contentValues,COMPUTER_SKILLS_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns the heading rows of the resume's computer skills section.
     */
    public ArrayList<HashMap<String, Object>> getComputerSkill(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + COMPUTER_SKILLS_TABLE_NAME + " where " + COMPUTER_SKILLS_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_COMPUTER_SKILLS_COLUMN_TITLE,res.getString(res.getColumnIndex(COMPUTER_SKILLS_COLUMN_TITLE)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes the computer skills heading by resume id; the entries are removed with
     * deleteComputerSkillList.
     */
    public Integer deleteComputerSkill(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(COMPUTER_SKILLS_TABLE_NAME,
                COMPUTER_SKILLS_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Computer Skills List table
    public boolean addComputerSkillsListItem(String resume_id, String id,String title, String content) {
        // Inserts one skill entry under the resume, storing id in computer_skills_id for access to
        // this single entry.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COMPUTER_SKILLS_LIST_COLUMN_RESUME_ID, resume_id);
        contentValues.put(COMPUTER_SKILLS_LIST_COMPUTER_SKILLS_ID, id);
        contentValues.put(COMPUTER_SKILLS_LIST_COLUMN_TITLE, title);
        contentValues.put(COMPUTER_SKILLS_LIST_COLUMN_CONTENT, content);
        db.insert(COMPUTER_SKILLS_LIST_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Rewrites the title and content of the skill entry with this id, whichever resume it belongs
     * to.
     */
    public boolean updateComputerSkillsListItem(String id, String title, String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COMPUTER_SKILLS_LIST_COLUMN_TITLE, title);
        contentValues.put(COMPUTER_SKILLS_LIST_COLUMN_CONTENT, content);
        db.update(COMPUTER_SKILLS_LIST_TABLE_NAME, contentValues, COMPUTER_SKILLS_LIST_COMPUTER_SKILLS_ID + " = ? ", new String[]{id});
        return true;
    }

    /**
     * Returns all skill entries of a resume with their ids, titles and contents.
     */
    public ArrayList<HashMap<String, Object>> getComputerSkillList(String resume_id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + COMPUTER_SKILLS_LIST_TABLE_NAME + " where " + COMPUTER_SKILLS_LIST_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(resume_id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_COMPUTER_SKILLS_LIST_COMPUTER_SKILLS_ID,res.getString(res.getColumnIndex(COMPUTER_SKILLS_LIST_COMPUTER_SKILLS_ID)));
            map.put(KEY_COMPUTER_SKILLS_LIST_COLUMN_TITLE,res.getString(res.getColumnIndex(COMPUTER_SKILLS_LIST_COLUMN_TITLE)));
            map.put(KEY_COMPUTER_SKILLS_LIST_COLUMN_CONTENT,res.getString(res.getColumnIndex(COMPUTER_SKILLS_LIST_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Returns title and content of the skill entry with this id; an unknown id returns an empty
     * list.
     */
    public ArrayList<HashMap<String, Object>> getComputerSkillListItem(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + COMPUTER_SKILLS_LIST_TABLE_NAME + " where " + COMPUTER_SKILLS_LIST_COMPUTER_SKILLS_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_COMPUTER_SKILLS_LIST_COLUMN_TITLE,res.getString(res.getColumnIndex(COMPUTER_SKILLS_LIST_COLUMN_TITLE)));
            map.put(KEY_COMPUTER_SKILLS_LIST_COLUMN_CONTENT,res.getString(res.getColumnIndex(COMPUTER_SKILLS_LIST_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes all skill entries of the resume and returns the number removed.
     */
    public Integer deleteComputerSkillList(String resume_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(COMPUTER_SKILLS_LIST_TABLE_NAME,
                COMPUTER_SKILLS_LIST_COLUMN_RESUME_ID + " = ? ",
                new String[] { resume_id });
    }


    /**
     * Deletes the skill entry with this id and returns the count.
     */
    public Integer deleteComputerSkillListItem(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(COMPUTER_SKILLS_LIST_TABLE_NAME,
                COMPUTER_SKILLS_LIST_COMPUTER_SKILLS_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Co-Curricular Activities table
    public boolean addCoCurricularActivities(String id,
                                  String title,
                                  String content) {
        // Adds the co-curricular activities section of a resume as a title and content.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CO_CURRICULAR_ACTIVITIES_COLUMN_RESUME_ID, id);
        contentValues.put(CO_CURRICULAR_ACTIVITIES_COLUMN_TITLE, title);
        contentValues.put(CO_CURRICULAR_ACTIVITIES_COLUMN_CONTENT, content);
        db.insert(CO_CURRICULAR_ACTIVITIES_TABLE_NAME, null, contentValues);
        return true;
    }


    /**
     * Overwrites title and content on every co-curricular row of the resume.
     */
    public boolean updateCoCurricularActivities(String id,String title,String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CO_CURRICULAR_ACTIVITIES_COLUMN_TITLE, title);
        contentValues.put(CO_CURRICULAR_ACTIVITIES_COLUMN_CONTENT, content);
        db.update(CO_CURRICULAR_ACTIVITIES_TABLE_NAME, contentValues,CO_CURRICULAR_ACTIVITIES_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns the co-curricular rows of the resume as maps of title and content.
     */
    public ArrayList<HashMap<String, Object>> getCoCurricularActivities(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + CO_CURRICULAR_ACTIVITIES_TABLE_NAME + " where " + CO_CURRICULAR_ACTIVITIES_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_CO_CURRICULAR_ACTIVITIES_COLUMN_TITLE,res.getString(res.getColumnIndex(CO_CURRICULAR_ACTIVITIES_COLUMN_TITLE)));
            map.put(KEY_CO_CURRICULAR_ACTIVITIES_COLUMN_CONTENT,res.getString(res.getColumnIndex(CO_CURRICULAR_ACTIVITIES_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes the co-curricular rows for the resume id and returns the number removed.
     */
    public Integer deleteCoCurricularActivities(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(CO_CURRICULAR_ACTIVITIES_TABLE_NAME,
                CO_CURRICULAR_ACTIVITIES_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Additional Information table
    public boolean addAdditionalInfo(String id,String title) {
        // Stores the additional information heading for a resume; its entries are added through
        // addAdditionalInfoListItem.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ADDITIONAL_INFO_COLUMN_RESUME_ID, id);
        contentValues.put(ADDITIONAL_INFO_COLUMN_TITLE, title);
        db.insert(ADDITIONAL_INFO_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Updates the additional information heading; its entries are not touched.
     */
    public boolean updateAdditionalInfo(String id,String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ADDITIONAL_INFO_COLUMN_TITLE, title);
        db.update(ADDITIONAL_INFO_TABLE_NAME, contentValues,ADDITIONAL_INFO_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns the heading rows of the resume's additional information section.
     */
    public ArrayList<HashMap<String, Object>> getAdditionalInfo(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + ADDITIONAL_INFO_TABLE_NAME + " where " + ADDITIONAL_INFO_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_ADDITIONAL_INFO_COLUMN_TITLE,res.getString(res.getColumnIndex(ADDITIONAL_INFO_COLUMN_TITLE)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes the heading by resume id; the entries remain until deleteAdditionalInfoList runs.
     */
    public Integer deleteAdditionalInfo(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(ADDITIONAL_INFO_TABLE_NAME,
                ADDITIONAL_INFO_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Additional Information List table
    public boolean addAdditionalInfoListItem(String resume_id, String id,String title,String content) {
        // Inserts one additional information entry. The id goes into additional_info_id, which the
        // single-entry methods match on.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ADDITIONAL_INFO_LIST_COLUMN_RESUME_ID, resume_id);
        contentValues.put(ADDITIONAL_INFO_LIST_COLUMN_ADDITIONAL_INFO_ID, id);
        contentValues.put(ADDITIONAL_INFO_LIST_COLUMN_TITLE, title);
        contentValues.put(ADDITIONAL_INFO_LIST_COLUMN_CONTENT, content);
        db.insert(ADDITIONAL_INFO_LIST_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Rewrites title and content of the entry with this additional_info_id, matched without regard
     * to the resume.
     */
    public boolean updateAdditionalInfoListItem(String id, String title, String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ADDITIONAL_INFO_LIST_COLUMN_TITLE, title);
        contentValues.put(ADDITIONAL_INFO_LIST_COLUMN_CONTENT, content);
        db.update(ADDITIONAL_INFO_LIST_TABLE_NAME, contentValues, ADDITIONAL_INFO_LIST_COLUMN_ADDITIONAL_INFO_ID + " = ? ", new String[]{id});
        return true;
    }

    /**
     * Returns every additional information entry of the resume; each map includes its
     * key_additional_info_id.
     */
    public ArrayList<HashMap<String, Object>> getAdditionalInfoList(String resume_id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + ADDITIONAL_INFO_LIST_TABLE_NAME + " where " + ADDITIONAL_INFO_LIST_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(resume_id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_ADDITIONAL_INFO_LIST_COLUMN_ADDITIONAL_INFO_ID,res.getString(res.getColumnIndex(ADDITIONAL_INFO_LIST_COLUMN_ADDITIONAL_INFO_ID)));
            map.put(KEY_ADDITIONAL_INFO_LIST_COLUMN_TITLE,res.getString(res.getColumnIndex(ADDITIONAL_INFO_LIST_COLUMN_TITLE)));
            map.put(KEY_ADDITIONAL_INFO_LIST_COLUMN_CONTENT,res.getString(res.getColumnIndex(ADDITIONAL_INFO_LIST_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Returns title and content of the entry found by id.
     */
    public ArrayList<HashMap<String, Object>> getAdditionalInfoListItem(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + ADDITIONAL_INFO_LIST_TABLE_NAME + " where " + ADDITIONAL_INFO_LIST_COLUMN_ADDITIONAL_INFO_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_ADDITIONAL_INFO_LIST_COLUMN_TITLE,res.getString(res.getColumnIndex(ADDITIONAL_INFO_LIST_COLUMN_TITLE)));
            map.put(KEY_ADDITIONAL_INFO_LIST_COLUMN_CONTENT,res.getString(res.getColumnIndex(ADDITIONAL_INFO_LIST_COLUMN_CONTENT)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes all additional information entries of the resume and returns the number removed.
     */
    public Integer deleteAdditionalInfoList(String resume_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(ADDITIONAL_INFO_LIST_TABLE_NAME,
                ADDITIONAL_INFO_LIST_COLUMN_RESUME_ID + " = ? ",
                new String[] { resume_id });
    }


    /**
     * Deletes the entry with this id and returns the count.
     */
    public Integer deleteAdditionalInfoListItem(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(ADDITIONAL_INFO_LIST_TABLE_NAME,
                ADDITIONAL_INFO_LIST_COLUMN_ADDITIONAL_INFO_ID + " = ? ",
                new String[] { id });
    }

    //functions to handle Declaration table
    public boolean addDeclaration(String id,String title,String content,String date,String place,String signature_id) {
        // Stores the declaration of a resume: title, content, date, place and signature_id, all as
        // text. The date is kept as whatever string the caller passes.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DECLARATION_COLUMN_RESUME_ID, id);
        contentValues.put(DECLARATION_COLUMN_TITLE, title);
        contentValues.put(DECLARATION_COLUMN_CONTENT, content);
        contentValues.put(DECLARATION_COLUMN_DATE, date);
        contentValues.put(DECLARATION_COLUMN_PLACE, place);
        contentValues.put(DECLARATION_COLUMN_SIGNATURE_ID, signature_id);
        db.insert(DECLARATION_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Rewrites all five declaration fields for the resume. Every field is put into the
     * ContentValues, so passing null for one of them stores NULL rather than keeping the old
     * value.
     */
    public boolean updateDeclaration(String id,String title,String content,String date,String place,String signature_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DECLARATION_COLUMN_TITLE, title);
        contentValues.put(DECLARATION_COLUMN_CONTENT, content);
        contentValues.put(DECLARATION_COLUMN_DATE, date);
        contentValues.put(DECLARATION_COLUMN_PLACE, place);
        contentValues.put(DECLARATION_COLUMN_SIGNATURE_ID, signature_id);
        db.update(DECLARATION_TABLE_NAME, contentValues,DECLARATION_COLUMN_RESUME_ID + " = ? ", new String[] {id});
        return true;
    }

    /**
     * Returns the resume's declaration rows; each map holds the five fields as Strings.
     */
    public ArrayList<HashMap<String, Object>> getDeclaration(String id) {
        ArrayList<HashMap<String, Object>> array_list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + DECLARATION_TABLE_NAME + " where " + DECLARATION_COLUMN_RESUME_ID + " = ?";
        Cursor res =  db.rawQuery( query, new String[] { String.valueOf(id) } );
        res.moveToFirst();
        while(res.isAfterLast() == false){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_DECLARATION_COLUMN_TITLE,res.getString(res.getColumnIndex(DECLARATION_COLUMN_TITLE)));
            map.put(KEY_DECLARATION_COLUMN_CONTENT,res.getString(res.getColumnIndex(DECLARATION_COLUMN_CONTENT)));
            map.put(KEY_DECLARATION_COLUMN_DATE,res.getString(res.getColumnIndex(DECLARATION_COLUMN_DATE)));
            map.put(KEY_DECLARATION_COLUMN_PLACE,res.getString(res.getColumnIndex(DECLARATION_COLUMN_PLACE)));
            map.put(KEY_DECLARATION_COLUMN_SIGNATURE_ID,res.getString(res.getColumnIndex(DECLARATION_COLUMN_SIGNATURE_ID)));
            array_list.add(map);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Deletes the declaration rows of the resume and returns how many were removed. Like the other
     * section deletes, it runs separately from deleteResume.
     */
    public Integer deleteDeclaration(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(DECLARATION_TABLE_NAME,
                DECLARATION_COLUMN_RESUME_ID + " = ? ",
                new String[] { id });
    }



}
