/*
 * Shows one resume section (work experience, education, projects, computer skills or additional
 * info) as an editable heading above a list of that section's entries for one resume. The section
 * is chosen by comparing the "pageTitle" extra with string resources, and rows are scoped by the
 * "resumeId" extra. populateListView reloads heading and entries from DBHelper in onResume, and
 * again whenever the adapter posts message 0 after deleting an entry. The add button opens the
 * section's editor. Leaving by back or by a menu item calls saveData, which stores the uppercased
 * heading or, if the last load found no entries, deletes the whole section. saveData reads isEmpty
 * and update, which only populateListView sets, so it relies on at least one load having run.
 */
package com.norderix.resumebuilder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norderix.resumebuilder.model.DBHelper;
import com.norderix.resumebuilder.utils.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;

public class TitleAndListActivity extends ActionBarActivity {

    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private TitleAndListAdapter mAdapter;
    private Toolbar mToolbar;
    DBHelper mDBHelper;
    FloatingActionButton fabButton;
    EditText editTextTitle;
    TextView txtEmpty;
    /**
     * Both come from the intent extras in initComponents; pageTitle picks the section in every
     * branch of this class and of the adapter.
     */
    String resumeId;
    String pageTitle;
    /**
     * Set true once a stored heading is found, so saveData updates that row instead of inserting a
     * new one; nothing in this class sets it back to false.
     */
    boolean update;

    /**
     * The adapter posts what == 0 after deleting an entry, and this rebuilds the list; other
     * values are ignored. Being created with the activity, it runs on the main thread, so touching
     * views here is allowed.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    populateListView();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Starts true and is refreshed only when pageTitle matches one of the five sections; saveData
     * treats true as "delete this section" rather than "save its heading".
     */
    Boolean isEmpty=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_and_list);

        // Must run before setSupportActionBar and setTitle, which read mToolbar and pageTitle
        // assigned here.
        initComponents();
        setListeners();

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(pageTitle);
    }

    private void initComponents() {
        mDBHelper = new DBHelper(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        txtEmpty = (TextView) findViewById(R.id.txtEmpty);
        editTextTitle = (EditText) findViewById(R.id.editTextTitle);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        fabButton = (FloatingActionButton) findViewById(R.id.fabButton);
        fabButton.setBackgroundColor(getResources().getColor(R.color.myPrimaryColor));
        fabButton.setDrawableIcon(getResources().getDrawable(R.drawable.ic_action_add));
        // pageTitle must be present: every later branch calls equals on it.
        pageTitle = getIntent().getStringExtra("pageTitle");
        resumeId = getIntent().getStringExtra("resumeId");

    }

    private void populateListView() {

        // Stays empty when no section matches, so the adapter shows zero rows.
        String title[] = {};
        String subtitle[] = {};
        String id[] = {};
        String newTitle=null;

        // A new layout manager and, below, a new adapter are built on every reload, so nothing
        // from the previous list is reused.
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Each branch makes two queries: one whose first row gives the stored heading under
        // "key_title", and one that returns the section's entry rows.
        if (pageTitle.equals(getResources().getString(R.string.work_experience))) {

            ArrayList<HashMap<String, Object>> array_list_title = mDBHelper.getWorkExperience(resumeId);

            // Only the first heading row is read; with none, newTitle stays null and the page
            // title is shown instead.
            if (array_list_title.size() != 0) {

                HashMap<String, Object> map_title = array_list_title.get(0);
                newTitle = ((String) map_title.get("key_title"));
            }

            ArrayList<HashMap<String, Object>> array_list = mDBHelper.getWorkExperienceList(resumeId);

            // The empty-state text and isEmpty follow the entry list only, not the heading query,
            // so a stored heading with no entries still counts as empty.
            if (array_list.size() == 0)
            {
                txtEmpty.setVisibility(View.VISIBLE);
                isEmpty=true;
            }

            else{
                isEmpty=false;
                txtEmpty.setVisibility(View.INVISIBLE);
            }
            // The three arrays stay index-aligned: title[i], subtitle[i] and id[i] all describe
            // entry i, which the adapter relies on when it shows a row and when it deletes or
            // opens it by id.
            title = new String[array_list.size()];
            subtitle = new String[array_list.size()];
            id = new String[array_list.size()];
            for (int i = 0; i < array_list.size(); i++) {

                HashMap<String, Object> map = array_list.get(i);

                // Work entries show the position as the title and the company as the subtitle.
                title[i] = (String) map.get("key_position");
                subtitle[i] = (String) map.get("key_company");
                id[i] = (String) map.get("key_work_experience_id");

            }
        } else if (pageTitle.equals(getResources().getString(R.string.educational_details))) {

            ArrayList<HashMap<String, Object>> array_list_title = mDBHelper.getEducationalDetails(resumeId);

            if (array_list_title.size() != 0)
            {

                HashMap<String, Object> map_title = array_list_title.get(0);
                newTitle = ((String) map_title.get("key_title"));
            }

            ArrayList<HashMap<String, Object>> array_list = mDBHelper.getEducationalDetailsList(resumeId);

            if (array_list.size() == 0)
            {
                txtEmpty.setVisibility(View.VISIBLE);
                isEmpty=true;
            }

            else{
                isEmpty=false;
                txtEmpty.setVisibility(View.INVISIBLE);
            }

            title = new String[array_list.size()];
            subtitle = new String[array_list.size()];
            id = new String[array_list.size()];
            for (int i = 0; i < array_list.size(); i++) {

                HashMap<String, Object> map = array_list.get(i);

                // Education entries show the degree over the school name.
                title[i] = (String) map.get("key_degree");
                subtitle[i] = (String) map.get("key_name_of_school");
                id[i] = (String) map.get("key_educational_details_id");

            }
        } else if (pageTitle.equals(getResources().getString(R.string.projects))) {

            ArrayList<HashMap<String, Object>> array_list_title = mDBHelper.getProject(resumeId);

            if (array_list_title.size()!=0) {

                HashMap<String, Object> map_title = array_list_title.get(0);
                newTitle = ((String) map_title.get("key_title"));
            }

            ArrayList<HashMap<String, Object>> array_list = mDBHelper.getProjectList(resumeId);
            if (array_list.size() == 0)
            {
                txtEmpty.setVisibility(View.VISIBLE);
                isEmpty=true;
            }
            else{
                isEmpty=false;
                txtEmpty.setVisibility(View.INVISIBLE);
            }


            title = new String[array_list.size()];
            subtitle = new String[array_list.size()];
            id = new String[array_list.size()];
            for (int i = 0; i < array_list.size(); i++) {

                HashMap<String, Object> map = array_list.get(i);

                // Projects, computer skills and additional info share "key_title" as the row
                // title, though each reads its own subtitle and id keys.
                title[i] = (String) map.get("key_title");
                subtitle[i] = (String) map.get("key_subtitle");
                id[i] = (String) map.get("key_Project_id");

            }
        } else if (pageTitle.equals(getResources().getString(R.string.computer_soft_skills))) {

            ArrayList<HashMap<String, Object>> array_list_title = mDBHelper.getComputerSkill(resumeId);

            if (array_list_title.size()!=0) {
                HashMap<String, Object> map_title = array_list_title.get(0);
                newTitle = ((String) map_title.get("key_title"));
            }

            ArrayList<HashMap<String, Object>> array_list = mDBHelper.getComputerSkillList(resumeId);

            if (array_list.size() == 0)
            {
                txtEmpty.setVisibility(View.VISIBLE);
                isEmpty=true;
            }

            else{
                isEmpty=false;
                txtEmpty.setVisibility(View.INVISIBLE);
            }

            title = new String[array_list.size()];
            subtitle = new String[array_list.size()];
            id = new String[array_list.size()];
            for (int i = 0; i < array_list.size(); i++) {

                HashMap<String, Object> map = array_list.get(i);

                title[i] = (String) map.get("key_title");
                subtitle[i] = (String) map.get("key_content");
                id[i] = (String) map.get("key_computer_skills_id");

            }
        } else if (pageTitle.equals(getResources().getString(R.string.additional_info))) {

            ArrayList<HashMap<String, Object>> array_list_title = mDBHelper.getAdditionalInfo(resumeId);


            if (array_list_title.size()!=0) {
                HashMap<String, Object> map_title = array_list_title.get(0);
                newTitle = ((String) map_title.get("key_title"));
            }

            ArrayList<HashMap<String, Object>> array_list = mDBHelper.getAdditionalInfoList(resumeId);

            if (array_list.size() == 0) {
                txtEmpty.setVisibility(View.VISIBLE);
                isEmpty=true;
            }
            else{
                isEmpty=false;
                txtEmpty.setVisibility(View.INVISIBLE);
            }
            title = new String[array_list.size()];
            subtitle = new String[array_list.size()];
            id = new String[array_list.size()];
            for (int i = 0; i < array_list.size(); i++) {

                HashMap<String, Object> map = array_list.get(i);

                title[i] = (String) map.get("key_title");
                subtitle[i] = (String) map.get("key_content");
                id[i] = (String) map.get("key_additional_info_id");

            }
        }


        // With no stored heading the page title is shown uppercased. A stored heading such as "my
        // jobs" shows as "MY JOBS" and sets update, so the next save rewrites that row.
        if (newTitle == null)
            editTextTitle.setText(pageTitle.toUpperCase());
        else
        {
            editTextTitle.setText(newTitle.toUpperCase());
            update = true;
        }



        // The resume id is passed for the resume, and the id array for the per-entry ids.
        mAdapter = new TitleAndListAdapter(pageTitle, resumeId, id, title, subtitle, this, handler);
        // Replacing the adapter is how the list refreshes after a deletion or on return from an
        // editor.
        mRecyclerView.setAdapter(mAdapter);

    }

    private void setListeners() {

        // Work experience, education and projects open dedicated editors with only resumeId. Any
        // other page title, which covers computer skills and additional info, goes to
        // TitleAndContentActivity, which also needs pageTitle to know which section it edits.
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;

                if (pageTitle.equals(getResources().getString(R.string.work_experience))) {

                    i = new Intent(TitleAndListActivity.this, WorkExperienceDetailsActivity.class);
                    i.putExtra("resumeId", resumeId);

                } else if (pageTitle.equals(getResources().getString(R.string.educational_details))) {

                    i = new Intent(TitleAndListActivity.this, EducationDetailsActivity.class);
                    i.putExtra("resumeId", resumeId);

                } else if (pageTitle.equals(getResources().getString(R.string.projects))) {

                    i = new Intent(TitleAndListActivity.this, ProjectDetailsActivity.class);
                    i.putExtra("resumeId", resumeId);

                } else {
                    i = new Intent(TitleAndListActivity.this, TitleAndContentActivity.class);
                    i.putExtra("pageTitle", pageTitle);
                    i.putExtra("resumeId", resumeId);
                }

                startActivity(i);
                // Slide-in animation; closing this screen uses the reverse pair.
                overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);


            }
        });


    }

    @Override
    public void onResume(){
        // Reloading here, not in onCreate, handles both the first display and entries added or
        // changed in an editor this screen opened.
        populateListView();
        super.onResume();
    }

    private void saveData() {

        // The heading is always stored uppercased, so "Jobs" is saved as "JOBS".
        String title = editTextTitle.getText().toString().toUpperCase();

        // isEmpty reflects the last populateListView, not the current database state.
        if (!isEmpty) {
            // A blank heading only sets an error on the field; no database call is made for that
            // save.
            if (title.equals("")) {
                editTextTitle.setError("Title Should not be blank");
            } else if (pageTitle.equals(getResources().getString(R.string.work_experience))) {

                // update decides between rewriting the heading found by the last load and
                // inserting a new one.
                if (update)
                    mDBHelper.updateWorkExperience(resumeId, title);
                else
                mDBHelper.addWorkExperience(resumeId, title);

            } else if (pageTitle.equals(getResources().getString(R.string.educational_details))) {

                if (update)
                    mDBHelper.updateEducationalDetails(resumeId, title);
                else
                mDBHelper.addEducationalDetails(resumeId, title);


            } else if (pageTitle.equals(getResources().getString(R.string.projects))) {

                if (update)
                    mDBHelper.updateProject(resumeId, title);
                else
                mDBHelper.addProject(resumeId, title);

            } else if (pageTitle.equals(getResources().getString(R.string.computer_soft_skills))) {

                if (update)
                    mDBHelper.updateComputerSkill(resumeId, title);
                else
                mDBHelper.addComputerSkill(resumeId, title);

            } else if (pageTitle.equals(getResources().getString(R.string.additional_info))) {

                if (update)
                    mDBHelper.updateAdditionalInfo(resumeId, title);
                else
                    mDBHelper.addAdditionalInfo(resumeId, title);
            }

        } else {
                // With no entries, the section's heading and entry rows are removed for this
                // resume.
                delete();
        }
    }


    /**
     * For the matching section, the heading rows and then all entry rows are deleted by resumeId;
     * an unmatched pageTitle deletes nothing.
     */
    private void delete() {

        if (pageTitle.equals(getResources().getString(R.string.work_experience))) {

            mDBHelper.deleteWorkExperience(resumeId);
            mDBHelper.deleteWorkExperienceList(resumeId);

        } else if (pageTitle.equals(getResources().getString(R.string.educational_details))) {

            mDBHelper.deleteEducationalDetails(resumeId);
            mDBHelper.deleteEducationalDetailsList(resumeId);


        } else if (pageTitle.equals(getResources().getString(R.string.projects))) {

            mDBHelper.deleteProject(resumeId);
            mDBHelper.deleteProjectList(resumeId);


        } else if (pageTitle.equals(getResources().getString(R.string.computer_soft_skills))) {

            mDBHelper.deleteComputerSkill(resumeId);
            mDBHelper.deleteComputerSkillList(resumeId);


        } else if (pageTitle.equals(getResources().getString(R.string.additional_info))) {

            mDBHelper.deleteAdditionalInfo(resumeId);
            mDBHelper.deleteAdditionalInfoList(resumeId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, including the up arrow enabled in onCreate, saves and closes the
        // screen.
        saveData();
        finish();
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Saving happens before super.onBackPressed, which finishes the activity.
        saveData();

        super.onBackPressed();
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu_save items all take the save-and-close path in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
