/*
 * Robolectric tests that drive the app through its screens as a user would. Each starts a screen,
 * clicks a view, builds the screen that the last started intent names, and checks what it shows.
 * The static helpers start, next, openCategory, openSubCategory, settle and text do that plumbing,
 * and RulesTest uses them too. freshStart resets the statics that the screens pass choices
 * through. settle runs inside start and next, so database and image answers have arrived before
 * the views are read.
 */
package com.landetia.apps.LearnToDraw;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.landetia.apps.LearnToDraw.Utilities.Constants;
import com.landetia.apps.LearnToDraw.draw.BaseActivity;
import com.landetia.apps.LearnToDraw.draw.CategoryPageActivity;
import com.landetia.apps.LearnToDraw.draw.DrawActivity;
import com.landetia.apps.LearnToDraw.draw.DrawCashActivity;
import com.landetia.apps.LearnToDraw.draw.ImagesListActivity;
import com.landetia.apps.LearnToDraw.draw.MainActivity;
import com.landetia.apps.LearnToDraw.draw.MadeByUsers;
import com.landetia.apps.LearnToDraw.draw.SubCategoryActivity;
import com.landetia.apps.LearnToDraw.draw.UserDrawImage;
import com.landetia.apps.LearnToDraw.draw.Utilities;
import com.landetia.apps.LearnToDraw.fragment.MoreFragment;
import com.landetia.apps.bensekra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test for each thing that the app does, each from the app's start or from the intent that
 * the app sends, on the sample database stubs/database.json.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Runs before each test, so each test starts with no choice made.
     */
    @Before
    public void freshStart() {
        // The screens hand on their choices through statics, which outlive a test.
        MainActivity.CATEGORY_ID = 0;
        ImagesListActivity.IMAGE_ITEM = null;
        // Zeroing the card size means a test sees only the sizes its own screens compute; the
        // category page test relies on this.
        SubCategoryActivity.mCardWidth = SubCategoryActivity.mCardHigh = 0;
        // The first interstitial waits 40 s from now, so no test shows one by chance.
        Utilities.mDefference = 40000;
        Utilities.mCurrentTime = System.currentTimeMillis();
    }

    @Test
    public void startShowsCategoriesBundledDrawingsAndRequestsAnAd() {
        // Two bundled drawings are expected; the first card's title gives its step count.
        MainActivity main = start(MainActivity.class);
        ViewGroup buttons = main.findViewById(R.id.categories_layout);
        assertEquals(6, buttons.getChildCount());
        assertEquals("Anime", ((Button) buttons.getChildAt(0)).getText().toString());
        assertEquals("Yours", ((Button) buttons.getChildAt(5)).getText().toString());
        RecyclerView drawings = main.findViewById(R.id.recycler_view);
        assertEquals(2, drawings.getChildCount());
        assertEquals("3 steps", text(drawings.getChildAt(0), R.id.title));
        // BaseActivity asks for an interstitial at start, and the request has completed by the
        // time settle returns.
        assertTrue(BaseActivity.mInterstitial.isLoaded());
    }

    @Test
    public void categoryButtonOpensItsSubCategories() {
        // Button index 2 stores CATEGORY_ID 3, through MainActivity's one-based numbering; the
        // title and toolbar colour follow from it.
        SubCategoryActivity subCategories = openCategory(start(MainActivity.class), 2);
        assertEquals(3, MainActivity.CATEGORY_ID);
        Toolbar toolbar = subCategories.findViewById(R.id.toolbar);
        assertEquals("Animals", toolbar.getTitle().toString());
        assertEquals(ContextCompat.getColor(subCategories, R.color.animals_color),
                ((ColorDrawable) toolbar.getBackground()).getColor());
        RecyclerView cards = subCategories.findViewById(R.id.recycler_view);
        // The Animals node has two children, shown in this order.
        assertEquals(2, cards.getChildCount());
        assertEquals("Pets", text(cards.getChildAt(0), R.id.tvTitle));
        assertEquals("Wild Animals", text(cards.getChildAt(1), R.id.tvTitle));
        assertEquals(View.GONE, subCategories.findViewById(R.id.app_ad_countainer).getVisibility());
        // Hidden because at least one card was bound.
        assertEquals(View.GONE, subCategories.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void subCategoryOpensItsDrawingsWithThePromotion() {
        // First category, first sub-category; its key is handed on through SUB_CATEGORY_KEY.
        ImagesListActivity drawings = openSubCategory(openCategory(start(MainActivity.class), 0), 0);
        assertEquals("Anime Eyes", SubCategoryActivity.SUB_CATEGORY_KEY);
        RecyclerView cards = drawings.findViewById(R.id.recycler_view);
        assertEquals(2, cards.getChildCount());
        assertEquals("Big eyes", text(cards.getChildAt(0), R.id.title));
        assertEquals("3 steps", text(cards.getChildAt(0), R.id.steps));
        assertEquals("2 steps", text(cards.getChildAt(1), R.id.steps));
        // The promotion header names the category's app, and its Download button opens the
        // matching Constants address.
        assertEquals("Draw Anime", text(drawings.getWindow().getDecorView(), R.id.app_name));
        drawings.findViewById(R.id.app_download).performClick();
        Intent download = shadowOf(drawings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Constants.ANIME_DRAW, download.getDataString());
        // Closed, the screen's adapter stops listening and is let go.
        new Instrumentation().callActivityOnDestroy(drawings);
        // ImagesListActivity drops its static adapter when destroyed.
        assertNull(ImagesListActivity.mAdapter);
    }

    @Test
    public void drawingPagesThroughItsSteps() {
        ImagesListActivity drawings = openSubCategory(openCategory(start(MainActivity.class), 0), 0);
        ((RecyclerView) drawings.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // Taps the first drawing, which has three steps.
        DrawActivity steps = next(drawings);
        assertEquals("Big eyes", ((Toolbar) steps.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("1", text(steps.getWindow().getDecorView(), R.id.current_number));
        assertEquals("3", text(steps.getWindow().getDecorView(), R.id.all_numbers));
        View nextButton = steps.findViewById(R.id.next_button);
        nextButton.performClick();
        nextButton.performClick();
        nextButton.performClick();
        // Three taps from step 1 go 2, 3 and then stay at 3, so next never passes the last page.
        assertEquals("3", text(steps.getWindow().getDecorView(), R.id.current_number));
        steps.findViewById(R.id.back_button).performClick();
        assertEquals("2", text(steps.getWindow().getDecorView(), R.id.current_number));
        // The counter is one-based and the pager zero-based: step 2 is page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) steps.findViewById(R.id.viewpager)).getCurrentItem());
        shadowOf(steps).clickMenuItem(android.R.id.home);
        assertTrue(steps.isFinishing());
        // Recreated after the process was killed, the screens close instead of failing on the
        // choices lost with it.
        MainActivity.CATEGORY_ID = 0;
        SubCategoryActivity.SUB_CATEGORY_KEY = null;
        ImagesListActivity.IMAGE_ITEM = null;
        // With their statics cleared, each screen checks its own and finishes.
        assertTrue(start(SubCategoryActivity.class).isFinishing());
        assertTrue(start(ImagesListActivity.class).isFinishing());
        assertTrue(start(DrawActivity.class).isFinishing());
    }

    @Test
    public void menuOpensDrawingsMadeByUsers() {
        MainActivity main = start(MainActivity.class);
        // The add item opens MadeByUsers.
        shadowOf(main).clickMenuItem(R.id.action_add);
        MadeByUsers madeByUsers = next(main);
        RecyclerView cards = madeByUsers.findViewById(R.id.recycler_view);
        assertEquals(2, cards.getChildCount());
        assertEquals("Drawn by Lina", text(cards.getChildAt(0), R.id.title));
        cards.getChildAt(1).performClick();
        UserDrawImage drawing = next(madeByUsers);
        // The second card's author becomes UserDrawImage's toolbar title.
        assertEquals("Adam", ((Toolbar) drawing.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("3", text(drawing.getWindow().getDecorView(), R.id.all_numbers));
        new Instrumentation().callActivityOnDestroy(madeByUsers);
        // MadeByUsers also drops its static adapter when destroyed.
        assertNull(MadeByUsers.mAdapter);
    }

    @Test
    public void bundledDrawingPagesThroughItsSteps() {
        MainActivity main = start(MainActivity.class);
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        // Peeking leaves the intent in place for next to take. The second card sends itemId 1.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(1, intent.getIntExtra("itemId", -1));
        DrawCashActivity steps = next(main);
        // DrawCashActivity turns each step drawable into a resource address ending in its id. The
        // first is step 1 of item 1.
        assertTrue(ImagesListActivity.IMAGE_ITEM.getImagesList().get(0).endsWith("/" + R.drawable.simple_1_1));
        assertEquals("3", text(steps.getWindow().getDecorView(), R.id.all_numbers));
        steps.findViewById(R.id.next_button).performClick();
        assertEquals("2", text(steps.getWindow().getDecorView(), R.id.current_number));
    }

    @Test
    public void moreAppsStepsThroughTheApps() {
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_more);
        // Lets the dialog's fragment transaction run before the fragment is looked up.
        settle();
        DialogFragment more = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(MoreFragment.TAG);
        View view = more.getView();
        assertTrue(more.getDialog().isShowing());
        assertEquals("Draw Cartoon", text(view, R.id.appName));
        assertFalse(view.findViewById(R.id.previousImageButton).isEnabled());
        // Seven taps move from the first app to the eighth, where next is disabled and previous
        // enabled.
        for (int i = 0; i < 7; i++) {
            view.findViewById(R.id.nextImageButton).performClick();
        }
        assertEquals("Makeup", text(view, R.id.appName));
        assertFalse(view.findViewById(R.id.nextImageButton).isEnabled());
        assertTrue(view.findViewById(R.id.previousImageButton).isEnabled());
        view.findViewById(R.id.downloadButton).performClick();
        // Download opens the shown app's address.
        assertEquals(Constants.MAKEUP, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void categoryPageOpensSubCategoriesAndTheDrawingChosenLast() {
        // Started directly, with no category chosen. The strip's cards can only get a size from
        // SectionListDataAdapter's constructor, since freshStart zeroed it.
        CategoryPageActivity page = start(CategoryPageActivity.class);
        RecyclerView strip = page.findViewById(R.id.recycler_view_category_list);
        RecyclerView items = page.findViewById(R.id.my_recycler_view);
        assertEquals(6, strip.getAdapter().getItemCount());
        assertEquals(6, items.getAdapter().getItemCount());
        assertTrue(strip.getChildAt(0).getWidth() > 0 && strip.getChildAt(0).getHeight() > 0);
        assertEquals("image0", text(items.getChildAt(0), R.id.title));
        // The third strip card hands on its title as SUB_CATEGORY_KEY and opens the drawings'
        // list.
        strip.getChildAt(2).performClick();
        assertEquals(ImagesListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Sub Category 2", SubCategoryActivity.SUB_CATEGORY_KEY);

        // Taps the second drawing of the fourth category's first sub-category, so that drawing
        // becomes the one chosen last. Tapping the category page's item then opens it, titled
        // Profile.
        ImagesListActivity drawings = openSubCategory(openCategory(start(MainActivity.class), 3), 0);
        ((RecyclerView) drawings.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        items.getChildAt(0).performClick();
        DrawActivity drawing = next(page);
        assertEquals("Profile", ((Toolbar) drawing.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void interstitialShowsOnATapOnlyWhenItIsTime() {
        ImagesListActivity drawings = openSubCategory(openCategory(start(MainActivity.class), 0), 1);
        RecyclerView cards = drawings.findViewById(R.id.recycler_view);
        // Only logs from the taps below are counted.
        ShadowLog.clear();
        cards.getChildAt(0).performClick();
        // Within 40 s of freshStart, a tap shows no interstitial.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        // Moving the start back 41 s passes the first gap, so the next tap shows one ad, logged
        // once.
        Utilities.mCurrentTime -= 41000;
        cards.getChildAt(1).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // The closed ad asked for the next one.
        assertTrue(BaseActivity.mInterstitial.isLoaded());
    }

    @Test
    public void storedUserInfoIsRestoredAtStart() {
        // Saved with a null email, which comes back as anonymous.
        Utilities.saveUserInfo(start(MainActivity.class), "Sara", null, "42");
        // Cleared so that only the second start can restore it.
        MainActivity.USERNAME = null;
        start(MainActivity.class);
        assertEquals("Sara", MainActivity.USERNAME);
        assertEquals("42", MainActivity.USER_ID);
        assertEquals("anonymous", MainActivity.EMAIL_ADDRESS);
    }

    static <T extends Activity> T start(Class<T> activity) {
        // setup takes the screen through create, start and resume before it is read.
        T started = Robolectric.buildActivity(activity).setup().get();
        settle();
        return started;
    }

    /** Starts the screen that the given one asked for last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // Taking the intent removes it, so each started screen is built once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The cast is unchecked, so a caller expecting the wrong screen type fails with a
            // ClassCastException where the result is assigned.
            Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The intent is passed on so the screen receives its extras.
            T started = Robolectric.buildActivity(activity, intent).setup().get();
            settle();
            return started;
        } catch (ClassNotFoundException e) {
            // A missing class becomes a test failure.
            throw new AssertionError(e);
        }
    }

    static SubCategoryActivity openCategory(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.categories_layout)).getChildAt(index).performClick();
        return next(main);
    }

    static ImagesListActivity openSubCategory(SubCategoryActivity subCategories, int index) {
        ((RecyclerView) subCategories.findViewById(R.id.recycler_view)).getChildAt(index).performClick();
        return next(subCategories);
    }

    /** Lets the database's and Glide's answers reach the screen. */
    static void settle() {
        // Five rounds of running the main looper's queued tasks, each followed by a 20 ms sleep,
        // give background threads time to post their answers. The last idle runs whatever arrived
        // during the final sleep.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        // Fails with a ClassCastException when the view is not a TextView, and with a
        // NullPointerException when no view has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
