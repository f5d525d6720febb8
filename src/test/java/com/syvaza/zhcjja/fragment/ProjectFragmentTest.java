/*
 * Checks that the project overview tab for user0 fills its four grids from the server's count
 * replies. Each grid is read back as one "name=value " string by the package-visible grid helper,
 * which other tests can also call.
 */
package com.syvaza.zhcjja.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProjectFragmentTest extends AppTestCase {
    @Test
    public void overviewTabShowsBothCountRepliesInTheirGrids() {
        MainActivity main = login("user0", "123456");
        ((FragmentTabHost) main.findViewById(R.id.main_tab_host)).setCurrentTab(1);
        // The wait covers only the equipment and warning grids; the project and person grids are
        // asserted straight after it.
        waitFor(() -> grid(main, R.id.equipment_rv).length() > 0 && grid(main, R.id.warning_rv).length() > 0);
        assertEquals("项目总数=12 在线项目=9 竣工项目=2 ", grid(main, R.id.project_rv));
        assertEquals("塔吊预警=3 升降机预警=2 高支模预警=1 环境预警=3 ", grid(main, R.id.warning_rv));
        assertEquals("出勤率=44.0% 总人数=13 当前人力=1175 最高人力=2670 ", grid(main, R.id.person_rv));
        // Two tower cranes but one lift are online: the tower-crane cell has its own getter.
        assertEquals("视频在线数=4 塔吊在线数=2 高支模在线数=1 升降机在线数=1 ", grid(main, R.id.equipment_rv));
    }

    /** "name=value " for every laid-out cell of the grid. */
    static String grid(Activity a, int id) {
        // A missing grid gives an empty string, and only laid-out children are read; a single cell
        // named 项目总数 with value 12 gives "项目总数=12 ".
        RecyclerView rv = a.findViewById(id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            sb.append(((TextView) rv.getChildAt(i).findViewById(R.id.name_tv)).getText()).append('=')
                    .append(((TextView) rv.getChildAt(i).findViewById(R.id.value_tv)).getText()).append(' ');
        }
        return sb.toString();
    }
}
