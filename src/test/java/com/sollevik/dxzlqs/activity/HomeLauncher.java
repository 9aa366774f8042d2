package com.sollevik.dxzlqs.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevik.dxzlqs.R;

import org.junit.Test;

/**
 * Starts the app as its host does: the API stand-in on stubs/server/data.json, HomeActivity under
 * Robolectric, then prints what the home screen shows. Run: mvn -q test -Dtest=HomeLauncher
 */
public class HomeLauncher extends AppTestBase {

    @Test
    public void run() {
        HomeActivity home = startHome();
        System.out.println("API server: " + server.base());
        System.out.println("Title: " + text(home.findViewById(R.id.title_tv_center)));
        System.out.println("Categories: " + texts(home.findViewById(R.id.category_recycler_view)));
        int[][] sections = {{R.id.category_titlename_sp7}, {R.id.category_titlename_wz8, R.id.activity_home_news_addview_id},
                {R.id.category_titlename_sp9, R.id.main_gv_text2}, {R.id.category_titlename_wz10, R.id.horizontallistview2},
                {R.id.category_titlename_wz11, R.id.activity_home_news_addview_id1}};
        for (int[] section : sections) {
            System.out.println("Section " + text(home.findViewById(section[0]))
                    + (section.length > 1 ? ": " + texts(home.findViewById(section[1])) : ""));
        }
        System.out.println("Contact phone: " + HomeActivity.telphone);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return text(view).isEmpty() ? "" : "[" + text(view) + "]";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
