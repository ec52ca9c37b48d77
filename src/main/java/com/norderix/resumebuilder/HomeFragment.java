/*
 * Shows the home screen: the default personal name and photo above a list of saved resumes from
 * DBHelper, plus buttons to create a resume and to edit personal info. populateListView rebuilds
 * everything from the database: it reads the default details, then the resume list, splits the
 * rows into three parallel arrays and installs a new HomeAdapter. It runs on every onResume and
 * whenever the handler receives message 0, which the adapter sends after a delete. Views are
 * looked up in onActivityCreated, which runs before onResume first calls populateListView.
 */
package com.norderix.resumebuilder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norderix.resumebuilder.model.DBHelper;
import com.norderix.resumebuilder.utils.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends Fragment {

    RecyclerView mRecyclerView;
    private HomeAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    DBHelper mDBHelper;
    FloatingActionButton fabButton;
    ImageButton btnEdit;
    ImageView imgPhoto;
    TextView textViewFullName, txtEmpty;
    /**
     * Same folder the adapter uses; the stored photo file name is appended to it.
     */
    final String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ResumeBuilder/";

    /**
     * Only what 0 maps to, reloading the list, is handled; other message codes are ignored.
     */
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 0:
                    populateListView();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.activity_home,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initComponents();
        setListeners();
        getActivity().setTitle(getResources().getString(R.string.app_name));
    }

    private void initComponents(){
        // Views are found through the activity's view hierarchy, which includes this fragment's
        // inflated layout by onActivityCreated.
        txtEmpty = (TextView) getActivity().findViewById(R.id.txtEmpty);
        btnEdit = (ImageButton) getActivity().findViewById(R.id.btnEdit);
        textViewFullName = (TextView) getActivity().findViewById(R.id.textViewFullName);
        imgPhoto = (ImageView) getActivity().findViewById(R.id.imgPhoto);
        mRecyclerView = (RecyclerView) getActivity().findViewById(R.id.my_recycler_view);
        // This DBHelper is separate from the one each adapter creates.
        mDBHelper = new DBHelper(getActivity());
        fabButton = (FloatingActionButton) getActivity().findViewById(R.id.fabButton);
        fabButton.setBackgroundColor(getResources().getColor(R.color.myPrimaryColor));
        fabButton.setDrawableIcon(getResources().getDrawable(R.drawable.ic_action_add));
    }

    private void populateListView() {
        //personal info
        ArrayList<HashMap<String, Object>> array_list_default = mDBHelper.getDefaultDetails();
        // Only the first row of default details is used; a null name or photo id leaves the
        // current text or image unchanged.
        if(array_list_default.size()!=0){
            HashMap<String, Object> map = array_list_default.get(0);

            String name = (String) map.get("key_name");
            String photoId = (String) map.get("key_photo_id");

            if (name!=null){
                textViewFullName.setText(name);
            }
            if(photoId!=null){
                // Clears Picasso's cached copy so a photo replaced under the same file name is
                // loaded again rather than taken from the cache.
                Picasso.with(getActivity())
                        .invalidate(new File(path+photoId));
                // The image is scaled to fit within 100x120 while keeping its aspect ratio, with
                // the avatar shown while loading and on error.
                Picasso.with(getActivity())
                        .load(new File(path+photoId))
                        .centerInside()
                        .resize(100, 120)
                        .placeholder(R.drawable.img_avatar)
                        .error(R.drawable.img_avatar)
                        .into(imgPhoto);
            }
        }

        mRecyclerView.setHasFixedSize(false);

        //we have to define a LayoutManager and we have to set it
        //as this is a list we will use a LinearLayoutManager
        mLayoutManager= new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        ArrayList<HashMap<String, Object>> array_list = mDBHelper.getResumeList();
        // INVISIBLE keeps the empty-state text's layout space when the list has rows.
        if(array_list.size()==0){
            txtEmpty.setVisibility(View.VISIBLE);
        }else{
            txtEmpty.setVisibility(View.INVISIBLE);
        }

        // For example, two stored resumes give three arrays of length 2, in the order
        // getResumeList returned them.
        String[] title = new String[array_list.size()];
        String[] lastUpdate = new String[array_list.size()];
        String[] resumeId = new String[array_list.size()];

        for (int i = 0; i < array_list.size(); i++) {
            HashMap<String, Object> map = array_list.get(i);
            title[i] = (String) map.get("key_title");
            lastUpdate[i] = (String) map.get("key_last_update");
            resumeId[i] = (String) map.get("key_id");
        }

        //Set adapter
        mAdapter = new HomeAdapter(title,lastUpdate,resumeId,getActivity(),handler);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListeners(){
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the editor without a "resumeId" extra, unlike the adapter's edit, so a
                // new resume is created.
                Intent i = new Intent(getActivity(),AddNewResumeActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(),HomePersonalInfoActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.move_bottom_in_activity, R.anim.move_top_out_activity);
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so changes made in the editor or in personal info appear on
        // return.
        populateListView();
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates with the activity's MenuInflater instead of the supplied one.
        getActivity().getMenuInflater().inflate(R.menu.menu_like, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Replaces the container with OurAppsFragment; without addToBackStack, Back does not
        // return to this fragment.
        if (item.getItemId() == R.id.action_like) {
            Fragment mBaseFragment = new OurAppsFragment();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, mBaseFragment);
            fragmentTransaction.commit();
        }
        // Returns the superclass result even when the like action was handled.
        return super.onOptionsItemSelected(item);
    }
}
