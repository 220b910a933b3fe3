/*
 * Covers saving, listing, opening and deleting user points. Helpers write rows straight through
 * PointsViewModel and read them back, while the tests press menu items, buttons and list rows and
 * then check the screen shown, the toasts and the stored rows.
 */
package com.valvivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valvivia.Model.Placemark;
import com.valvivia.Model.Point;
import com.valvivia.View.Activity.MainActivity;
import com.valvivia.View.Fragment.AddNewPoint;
import com.valvivia.View.Fragment.HomeFragment;
import com.valvivia.View.Fragment.MyPointsFragment;
import com.valvivia.View.Fragment.SinglePlacemarkFragment;
import com.valvivia.ViewModel.PointsViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class SavedPointsTest extends AppTest {

    /**
     * Each call makes a new instance, but every instance reaches the same points.db, so the
     * helpers and the app see the same rows.
     */
    private static PointsViewModel points() {
        return new PointsViewModel(RuntimeEnvironment.getApplication());
    }

    /**
     * The i-th name gets latitude 10 + i and longitude 20 + i, so "Gate", the second name, is
     * stored at 11, 21.
     */
    private static void store(String... names) {
        for (int i = 0; i < names.length; i++) {
            Placemark placemark = new Placemark();
            placemark.setName(names[i]);
            placemark.setDescription(names[i] + " description");
            Point point = new Point();
            point.setLatitude(10 + i);
            point.setLongitude(20 + i);
            placemark.setPoint(point);
            points().savePlaceMark(placemark);
        }
    }

    private static String storedNames() {
        StringBuilder names = new StringBuilder();
        for (Placemark placemark : points().getPoints()) {
            names.append(placemark.getName()).append(';');
        }
        return names.toString();
    }

    private void menu(int id) {
        // clickMenuItem goes through the activity's onOptionsItemSelected, and idle then lets the
        // fragment transaction commit.
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The activity is started before the list opens, so rows stored earlier are already in the
     * database it reads.
     */
    private RecyclerView openMyPoints() {
        start();
        menu(R.id.action_my_points);
        assertTrue(screen() instanceof MyPointsFragment);
        return activity.findViewById(R.id.points_recyclerView);
    }

    private static String listed(RecyclerView list) {
        return rows(list, R.id.pointNameTextView);
    }

    @Test
    public void aPickedPointIsSavedUnderItsNameAndListed() {
        startAt(-33.8688, 151.2093);
        touchMapCentre();
        menu(R.id.action_add_point);

        assertTrue(screen() instanceof AddNewPoint);
        // The add screen prefills a default name and shows the seconds to two decimals, 7.68, with
        // the sign on the degrees, rather than rounding them as the map screen does.
        assertEquals("PlaceMarkName", text(R.id.pointName_editText));
        assertEquals("-33°52′7.68″", latitudeDms());
        assertTrue(((CheckBox) activity.findViewById(R.id.lat_south)).isChecked());
        ((EditText) activity.findViewById(R.id.pointName_editText)).setText("Lookout");
        ((EditText) activity.findViewById(R.id.desc_editText)).setText("Over the bay");
        click(R.id.save_point);

        // After saving, the app shows a toast and moves to the saved-points list.
        assertEquals("Place Mark Added Successfully ", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof MyPointsFragment);
        assertEquals("Lookout;", listed(activity.findViewById(R.id.points_recyclerView)));
        Placemark saved = points().getPoints().get(0);
        assertEquals("Over the bay", saved.getDescription());
        assertEquals(151.2093, saved.getPoint().getLongitude(), 1e-9);

        // A Persian device writes the seconds with its own digits and decimal separator.
        MainActivity.selectedPlacemark = saved;
        // The default locale is set before the screen opens, so the screen formats its numbers in
        // that locale.
        Locale.setDefault(new Locale("fa"));
        menu(R.id.action_add_point);
        assertEquals("۷٫۶۸″", text(R.id.et_lat_sec));
    }

    @Test
    public void nothingIsSavedWithoutAPickedPointOrAName() {
        start();
        menu(R.id.action_add_point);
        click(R.id.save_point);
        // Without a picked point, save refuses and shows a toast, and the back icon then returns
        // to the map.
        assertEquals("No Place Mark Selected", ShadowToast.getTextOfLatestToast());
        click(R.id.back_imageView);
        assertTrue(screen() instanceof HomeFragment);

        touchMapCentre();
        menu(R.id.action_add_point);
        EditText name = activity.findViewById(R.id.pointName_editText);
        // Clearing the prefilled name makes save set an error on the field and store nothing.
        name.setText("");
        click(R.id.save_point);
        assertEquals("Empty Name", name.getError().toString());
        assertEquals("", storedNames());
    }

    @Test
    public void myPointsListsEveryStoredPointAfterARestart() {
        store("Well", "Gate");
        assertEquals("Well;Gate;", listed(openMyPoints()));
        // A new activity started after this one is destroyed shows the same rows, since they live
        // in the database and not in memory.
        controller.pause().stop().destroy();
        assertEquals("Well;Gate;", listed(openMyPoints()));
    }

    @Test
    public void tappingARowOpensThatPoint() {
        store("Well", "Gate");
        // Row 1 is the second stored point, Gate.
        openMyPoints().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(screen() instanceof SinglePlacemarkFragment);
        assertEquals("Gate", text(R.id.name_textView));
        assertEquals("Gate description", text(R.id.description_textView));
        // Java's default text for doubles gives "11.0, 21.0" for the stored 11 and 21.
        assertEquals("11.0, 21.0", text(R.id.coordinates_textView));
    }

    @Test
    public void theDeleteIconRemovesOnlyThatPoint() {
        store("Well", "Gate", "Tower");
        RecyclerView list = openMyPoints();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_delete).performClick();
        idle();
        // Both the shown list and the table lose Gate, while Well and Tower keep their order.
        assertEquals("Well;Tower;", listed(list));
        assertEquals("Well;Tower;", storedNames());
    }
}
