/*
 * Gives the tests in this package a recruiter whose company and jobs are created through the app's
 * controllers, and a job seeker logged in afterwards. recruiterPublishes must run before
 * seekerLogsIn, so the seeker's registration is the last one. startMain then opens the home screen
 * and returns only once the bottom feed has a titled first row.
 */
package com.telmeren.recruit.find;

import android.content.Intent;

import com.telmeren.recruit.AppTestBase;
import com.telmeren.recruit.R;
import com.telmeren.recruit.view.MainActivity;

/** A recruiter's company and jobs made through the app's own controllers, and a job seeker logged in. */
abstract class FindTestBase extends AppTestBase {
    /**
     * Both tokens are kept so that a test can act as the recruiter and then switch back to the
     * seeker, as JobDetailTest does when it closes a job.
     */
    String recruiterToken;
    String seekerToken;

    /** A recruiter registers, fills in the company and publishes the jobs {name, category_id, city, module_id, hour_salary}. */
    void recruiterPublishes(double latitude, double longitude, String[]... jobs) {
        // The recruiter registers with user type 2, while seekerLogsIn uses type 1; each role has
        // a fixed phone number.
        recruiterToken = register("13800000001", 2, null).getToken();
        setCompany(latitude, longitude);
        for (String[] job : jobs) {
            // job[3] is parsed as the module id, so it must hold an integer string. job[4] is the
            // hourly pay, which callers leave empty for jobs outside the hourly module.
            addJob(job[0], job[1], job[2], Integer.parseInt(job[3]), job[4]);
        }
    }

    /** A recruiter publishes sixteen jobs (one more than a page) named name0 to name15; then a job seeker logs in. */
    void sixteenJobsThenSeekerLogsIn(String name, String categoryId, int moduleId, String hourlyPay) {
        // Called with no jobs, so only registration and the company run here; the loop then adds
        // name0 to name15.
        recruiterPublishes(22.54, 113.93);
        for (int i = 0; i < 16; i++) {
            addJob(name + i, categoryId, "深圳市", moduleId, hourlyPay);
        }
        seekerLogsIn();
    }

    /** A job seeker registers and is logged in, as the account screens leave it. */
    void seekerLogsIn() {
        seekerToken = register("13900000002", 1, null).getToken();
    }

    MainActivity startMain() {
        // The feed fills asynchronously. Waiting for both a nonzero count and a title in row 0
        // lets callers read or click row 0 at once.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("toResume", false));
        waitFor(() -> list(main, R.id.recyclerViewBottom).getAdapter().getItemCount() > 0
                && rowText(main, R.id.recyclerViewBottom, 0, R.id.tvTitle) != null);
        return main;
    }
}
