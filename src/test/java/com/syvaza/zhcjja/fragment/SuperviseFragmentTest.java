/*
 * Taps a row in each of three alarm lists through the shared tap helper and checks the path it
 * returns: the list picks the page, and the row supplies the area id, alongside user1's uuid and
 * user type 2.
 */
package com.syvaza.zhcjja.fragment;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.ui.MainActivity;

import org.junit.Test;

import static com.syvaza.zhcjja.fragment.GovernmentHomeFragmentTest.tap;
import static org.junit.Assert.assertEquals;

public class SuperviseFragmentTest extends AppTestCase {

    /** The tapped list picks the page; the row picks the area. */
    @Test
    public void eachAlarmListOpensItsOwnPage() {
        MainActivity main = login("user1", "123456");
        // In these lists row 1 carries area a2 and row 0 carries area a1.
        assertEquals("/towercrane/toTowercrane/uuid-user1?areaId=a2&userType=2", tap(main, R.id.tower_warn, 1));
        assertEquals("/lift/toLift/uuid-user1?areaId=a1&userType=2", tap(main, R.id.lift_warn, 0));
        assertEquals("/environment/toAlarm/uuid-user1?areaId=a2&userType=2", tap(main, R.id.envir_warn, 1));
    }
}
