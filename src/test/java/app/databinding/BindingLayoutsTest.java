/*
 * Checks the generated data-binding classes against their layouts, all inflated through a
 * LayoutInflater that carries the app's theme. One test reaches every listed binding and every
 * included layout through reflection and collects each exception the generated code throws, so one
 * run reports every broken layout at once. The row tests set variables and run
 * executePendingBindings to read the text the binding expressions produce. The last test renders
 * the sign-in screen into a bitmap to check where its button lands and what colour it is.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talteria.scma.R;
import com.talteria.scma.model.prescription.DrugSearchResultAdapter;
import com.talteria.scma.model.prescription.DrugItems;
import com.talteria.scma.model.prescription.TopPrescriptionMetaData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.data.LocationHistory;
import app.data.Prescriptions;
import app.ui.adapter.BaseBindingAdapter;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /** Every binding class that inflates its own layout. */
    private static final Class<?>[] INFLATING = {
        AccountBinding.class, AccountNavMenuBinding.class, ActivityDrugSearchBinding.class,
        ActivityLoginBinding.class, ActivityMainBinding.class, ActivityPrescriptionBuildBinding.class,
        ActivityProfileAndSettingsBinding.class, ApiErrorPageBinding.class,
        ChangeReqFragmentHolderBinding.class, ChangeRequestBinding.class,
        FragmentEmailConfirmBinding.class, FragmentFaqBinding.class, FragmentResendOtpBinding.class,
        FragmentSignInBinding.class, HelpTermsAndPrivacyBinding.class, ItemAlternateDrugsBinding.class,
        ItemParticipatingPharmacyBinding.class, OnboardingPopupBinding.class,
        ParticipatingPharmaciesBinding.class, PasswordDialogBinding.class, PharmacyCouponsBinding.class,
        PharmacyListBinding.class, ResetPasswordBinding.class, SavedCouponChildRowBinding.class,
        SavedCouponPharmacyRowBinding.class, SavedCouponRowItemBinding.class,
        SavedCouponRowItemBinding2.class, SavedCouponsFragmentBinding.class, SavedDrugsBinding.class,
        SavedSectionBinding.class, SavedSectionSignUpBinding.class, SetLocationBinding.class,
        SetPriceBinding.class, SetPriceSignUpBinding.class, SignUpBinding.class,
        SignUpUserDetailsBinding.class, UpdateDetailsBinding.class, WelcomeBackBinding.class,
    };

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // Wrapping the application in the app's theme lets layouts that refer to theme attributes
        // resolve them when inflated.
        inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.Theme_Talteria));
    }

    @Test
    public void everyBindingFindsTheViewsOfItsLayout() throws Exception {
        // The included layouts, bound on their own as well: some are included nowhere, or without
        // an id, so no parent binding reaches them.
        Map<Integer, Class<?>> includes = new LinkedHashMap<>();
        // Each key is a layout inflated on its own and then passed to the static bind of the
        // binding class that is its value; the LinkedHashMap keeps the failures in this order.
        includes.put(R.layout.account_activity, AccountActivityBinding.class);
        includes.put(R.layout.account_details, AccountDetailsBinding.class);
        includes.put(R.layout.account_faq, AccountFaqBinding.class);
        includes.put(R.layout.account_header, AccountHeaderBinding.class);
        includes.put(R.layout.app_bar, AppBarBinding.class);
        includes.put(R.layout.toolbar, AppBarToolbarBinding.class);
        includes.put(R.layout.bottom_nav, BottomNavBinding.class);
        includes.put(R.layout.cart_item, CartItemBinding.class);
        includes.put(R.layout.coupon_contact, CouponContactBinding.class);
        includes.put(R.layout.drug_detail, DrugDetailBinding.class);
        includes.put(R.layout.drug_name, DrugNameBinding.class);
        includes.put(R.layout.drug_search, DrugSearchBinding.class);
        includes.put(R.layout.fab, FabBinding.class);
        includes.put(R.layout.info_banner, InfoBannerBinding.class);
        includes.put(R.layout.loading_indicator, LoadingIndicatorBinding.class);
        includes.put(R.layout.popular_sign_up, PopularSignUpBinding.class);
        includes.put(R.layout.recent_search, RecentSearchBinding.class);
        includes.put(R.layout.saved_drug_fab, SavedDrugFabBinding.class);
        includes.put(R.layout.search_coupon_layout, SearchCouponLayoutBinding.class);
        includes.put(R.layout.search_view, SearchViewBinding.class);
        includes.put(R.layout.sign_in_button, SignInButtonBinding.class);
        includes.put(R.layout.sign_up_alert, SignUpAlertBinding.class);
        includes.put(R.layout.sign_up_banner_layout, SignUpBannerLayoutBinding.class);
        includes.put(R.layout.sign_up_benefits, SignUpBenefitsBinding.class);
        includes.put(R.layout.speciality_drug_view, SpecialityDrugViewBinding.class);
        includes.put(R.layout.stethoscope_header, StethoscopeHeaderBinding.class);
        includes.put(R.layout.toolbar_with_subtitle, ToolbarWithSubtitleBinding.class);

        // Only InvocationTargetException, the wrapper around whatever the generated method throws,
        // is collected; a missing method or a null root still fails the test at once.
        List<String> failures = new ArrayList<>();
        FrameLayout parent = new FrameLayout(inflater.getContext());
        for (Class<?> binding : INFLATING) {
            try {
                Object bound = inflate(binding, parent);
                assertNotNull(binding.getSimpleName(), binding.getMethod("getRoot").invoke(bound));
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        for (Map.Entry<Integer, Class<?>> include : includes.entrySet()) {
            Class<?> binding = include.getValue();
            try {
                // With attachToRoot false, parent only supplies layout parameters and nothing is
                // added to it, so the same FrameLayout serves every layout.
                View root = inflater.inflate(include.getKey(), parent, false);
                // bind is static, so the receiver is null; it throws when a view the binding
                // expects by id is absent from the inflated tree.
                binding.getMethod("bind", View.class).invoke(null, root);
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Tries the three-argument inflate first and falls back to inflate(LayoutInflater) for classes
     * that lack it; a class with neither lets NoSuchMethodException out and stops the test.
     */
    private Object inflate(Class<?> binding, ViewGroup parent) throws Exception {
        try {
            Method m = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException e) {
            return binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        }
    }

    @Test
    public void locationRowShowsZipCityAndState() {
        // Inflating through DataBindingUtil must produce the generated LocationRowBindingImpl for
        // this layout.
        LocationRowBinding row = DataBindingUtil.inflate(inflater, R.layout.row_location_item, null, false);
        assertTrue(row instanceof LocationRowBindingImpl);
        row.setItem(new LocationHistory(0.0, 0.0, "10001", "", "Springfield", "IL", 0L));
        row.executePendingBindings();
        // The expected text is zip, " - ", city, a comma and state with no space: 10001 -
        // Springfield,IL.
        assertEquals("10001 - Springfield,IL", row.locationText.getText().toString());
        // getBinding on the root finds the same binding, so the root view is tagged with it.
        assertSame(row, DataBindingUtil.getBinding(row.getRoot()));
    }

    @Test
    public void searchResultRowShowsTheMetadataNameUnlessTheModelHasOne() {
        TopPrescriptionMetaData metaData = new TopPrescriptionMetaData();
        metaData.displayName = "Lisinopril";
        DrugSearchResultAdapter adapter = new DrugSearchResultAdapter();
        // The adapter is given metadata only, so the row's name comes from displayName.
        adapter.updateItems(Collections.singletonList(metaData));
        // onCreateViewHolder gets view type 0 and a throwaway parent; onBindViewHolder then binds
        // position 0 into the holder.
        BaseBindingAdapter<TopPrescriptionMetaData, PrescriptionItemBinding>.BindingViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(inflater.getContext()), 0);
        adapter.onBindViewHolder(holder, 0);
        PrescriptionItemBinding row = holder.getDataBinding();
        row.executePendingBindings();
        assertEquals("Lisinopril", row.prescriptionName.getText().toString());

        Prescriptions model = new Prescriptions();
        model.setPrescriptionName("Atorvastatin");
        // Once a Prescriptions model is set, its name is shown instead of the metadata's.
        row.setModel(model);
        row.executePendingBindings();
        assertEquals("Atorvastatin", row.prescriptionName.getText().toString());
    }

    @Test
    public void savedDrugRowLeavesOutAnEmptyDosage() {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.favorite_row_item, null, false);
        // The binding inflated for favorite_row_item is cast to DrugItemBinding; the cast fails if
        // the layout produced another binding class.
        DrugItemBinding row = (DrugItemBinding) binding;
        DrugItems item = new DrugItems();
        item.drugName = "Metformin";
        item.dosage = "500mg";
        item.displayQuantity = "60";
        item.form = "tablets";
        row.setDrugItems(item);
        row.executePendingBindings();
        assertEquals("Metformin", row.title.getText().toString());
        // The subtitle joins dosage, a comma and a space, quantity, a space and form: 500mg, 60
        // tablets.
        assertEquals("500mg, 60 tablets", row.subtitle.getText().toString());

        item.dosage = "";
        // The item is changed in place, then set again. setVariable returns true only for a
        // variable the binding declares, and setting it marks the bindings for re-evaluation on
        // the next executePendingBindings.
        assertTrue(row.setVariable(com.talteria.scma.BR.drugItems, item));
        row.executePendingBindings();
        // With an empty dosage, the dosage and its comma drop out, leaving 60 tablets.
        assertEquals("60 tablets", row.subtitle.getText().toString());
    }

    /**
     * NATIVE graphics mode draws with real rendering, so the pixels read from the bitmap below are
     * actual colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signInScreenDrawsReadably() throws Exception {
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The theme is set before the layout is inflated from the activity's inflater, so the
        // views pick it up.
        activity.setTheme(R.style.Theme_Talteria);
        FragmentSignInBinding binding = FragmentSignInBinding.inflate(activity.getLayoutInflater(), null, false);
        binding.include.toolbarTitle.setText(R.string.sign_in_label);
        binding.edtEmail.setText("ada@example.com");
        activity.setContentView(binding.getRoot());

        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 720 by 1280 from (0, 0), so window
        // coordinates and bitmap coordinates coincide.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The PNG under target lets someone look at the drawn screen; compress must report
        // success.
        File out = new File("target/sign-in-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        // The button at the foot is laid out inside the screen and drawn in the brand colour.
        View button = binding.bottomBtnLayout.btnSignIn;
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The button must have a height, and its bottom edge, at[1] plus that height, must lie
        // within the 1280-pixel window.
        assertTrue(button.getHeight() > 0 && at[1] + button.getHeight() <= 1280);
        // The pixel is taken at the button's horizontal middle, 12 pixels above its vertical
        // middle, and must equal primary_purple exactly.
        assertEquals(activity.getColor(R.color.primary_purple),
                bitmap.getPixel(at[0] + button.getWidth() / 2, at[1] + button.getHeight() / 2 - 12));
    }
}
