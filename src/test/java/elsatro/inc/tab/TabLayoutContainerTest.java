/*
 * Runs the example activity under Robolectric and drives the container by clicking tabs and
 * bubbles, then checks bubble titles, selection, chosen ids, subtitles and whether the row has
 * closed. Each click is followed by idling the main looper so posted work finishes before any
 * assertion. ExampleActivity's sample data fixes the expected titles and ids.
 */
package elsatro.inc.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import elsatro.inc.ExampleActivity;
import elsatro.inc.R;
import elsatro.inc.model.Category;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabLayoutContainerTest {
	private TabLayoutContainer container;

	@Before
	public void setUp() {
		ViewGroup content = (ViewGroup) Robolectric.buildActivity(ExampleActivity.class)
				.setup().get().findViewById(android.R.id.content);
		// The activity's content view is the container itself, so it is the content frame's first
		// child.
		container = (TabLayoutContainer) content.getChildAt(0);
	}

	private void tap(View view) {
		view.performClick();
		// Idling runs whatever the click posted to the main looper before the test reads the
		// views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tapTab(int id) {
		tap(container.findViewById(id));
	}

	private BubbleTextView bubble(int index) {
		return (BubbleTextView) container.bubbleContainer.getChildAt(index);
	}

	private String row() {
		// Each title gets a trailing ';', so two bubbles give "At home;Downtown;".
		String titles = "";
		for (int i = 0; i < container.bubbleContainer.getChildCount(); i++) {
			titles += bubble(i).getText() + ";";
		}
		return titles;
	}

	/**
	 * A closed row has no bubbles and a GONE main container, the state removeBubbles leaves.
	 */
	private void assertRowClosed() {
		assertEquals(0, container.bubbleContainer.getChildCount());
		assertEquals(View.GONE, container.findViewById(R.id.main_container).getVisibility());
	}

	@Test
	public void tabShowsItsBubblesAndTheChosenOneSelected() {
		tapTab(R.id.tab_where);
		assertEquals("At home;Downtown;", row());
		assertEquals(View.VISIBLE, container.findViewById(R.id.main_container).getVisibility());
		tap(bubble(1));
		// Reopening the tab must show the earlier choice, Downtown, marked selected and At home
		// not.
		tapTab(R.id.tab_where);
		assertFalse(bubble(0).isSelected());
		assertTrue(bubble(1).isSelected());
	}

	@Test
	public void whenCategoryWithoutSubcategoriesIsChosen() {
		tapTab(R.id.tab_when);
		tap(bubble(0));
		assertEquals("Today", container.whenSubtitle.getText().toString());
		assertEquals(1, container.whenId);
		assertRowClosed();
	}

	@Test
	public void whenCategoryWithSubcategoriesOpensThemAndSubcategoryIsChosen() {
		tapTab(R.id.tab_when);
		// Tapping This weekend keeps its bubble first, selected and disabled, appends Saturday and
		// Sunday, and already sets whenId to 3, the first subcategory's id.
		tap(bubble(1));
		assertEquals("This weekend;Saturday;Sunday;", row());
		assertTrue(bubble(0).isSelected());
		assertFalse(bubble(0).isEnabled());
		assertEquals(3, container.whenId);

		// Choosing Sunday, id 4, joins category and subcategory titles with " - " in the subtitle.
		tap(bubble(2));
		assertEquals("This weekend - Sunday", container.whenSubtitle.getText().toString());
		assertEquals(4, container.whenId);
		assertRowClosed();
	}

	@Test
	public void whereAndWhatKeepTheirOwnChoice() {
		tapTab(R.id.tab_where);
		tap(bubble(1));
		tapTab(R.id.tab_what);
		tap(bubble(0));
		assertEquals("Downtown", container.whereSubtitle.getText().toString());
		assertEquals(6, container.whereId);
		assertEquals("Music", container.whatSubtitle.getText().toString());
		assertEquals(7, container.whatId);
		// When was never touched, so its subtitle stays empty and whenId keeps the int default 0.
		assertEquals("", container.whenSubtitle.getText().toString());
		assertEquals(0, container.whenId);
		assertRowClosed();
	}

	@Test
	public void subtitleTooLongForItsTabShrinksAndOneThatFitsDoesNot() {
		float normalSize = container.whenSubtitle.getTextSize();
		// Replacing section 0's list takes effect at the next tab tap, since the listener reads
		// the list then.
		container.setCategoryList(0, Arrays.asList(
				new Category(9, "A title far too long for its tab", null),
				new Category(10, "Now", null)));
		tapTab(R.id.tab_when);
		tap(bubble(0));
		assertTrue(container.whenSubtitle.getTextSize() < normalSize);
		tapTab(R.id.tab_when);
		tap(bubble(1));
		// A zero delta demands the fitting title return exactly to the captured normal size.
		assertEquals(normalSize, container.whenSubtitle.getTextSize(), 0);
	}
}
