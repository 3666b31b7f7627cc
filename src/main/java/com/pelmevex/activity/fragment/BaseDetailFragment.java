package com.pelmevex.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasanix.base.activity.application.ForumApplication;
import com.brasanix.forum.android.util.MCResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the detail pages: onCreateView runs initData, initViews and initWidgetActions in that
 * order. Tasks given to addAsyncTask are cancelled when the fragment is destroyed.
 */
public abstract class BaseDetailFragment extends Fragment {

    protected Activity activity;
    protected MCResource mcResource;
    protected ForumApplication application;
    /** Set by the host; told when the page has its data. */
    protected OnDetailFragmentSelectedListener onDetailFragmentSelectedListener;
    private List<AsyncTask<?, ?, ?>> asyncTaskList = new ArrayList<AsyncTask<?, ?, ?>>();

    /**
     * The host's side of a detail page.
     */
    public interface OnDetailFragmentSelectedListener {
        void onSelected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // initData must run first: it sets activity, mcResource and application that initViews
        // uses. Subclasses overriding it must call super.
        initData();
        View view = initViews(inflater, container, savedInstanceState);
        initWidgetActions();
        return view;
    }

    protected void initData() {
        activity = getActivity();
        mcResource = MCResource.getInstance(activity);
        // The cast requires the app's Application class to be ForumApplication.
        application = (ForumApplication) activity.getApplication();
    }

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);

    protected abstract void initWidgetActions();

    /**
     * Only tasks registered here are cancelled in onDestroy; others outlive the fragment.
     */
    public void addAsyncTask(AsyncTask<?, ?, ?> asyncTask) {
        asyncTaskList.add(asyncTask);
    }

    public void setOnDetailFragmentSelectedListener(
            OnDetailFragmentSelectedListener onDetailFragmentSelectedListener) {
        this.onDetailFragmentSelectedListener = onDetailFragmentSelectedListener;
    }

    @Override
    public void onDestroy() {
        for (AsyncTask<?, ?, ?> asyncTask : asyncTaskList) {
            // true interrupts a running task; a cancelled task gets onCancelled instead of
            // onPostExecute, so it never touches the destroyed page.
            asyncTask.cancel(true);
        }
        // Emptied so the destroyed fragment holds no tasks.
        asyncTaskList.clear();
        super.onDestroy();
    }
}
