/*
 * Bundles typed references to one large screen's views as public final fields, plus one nested
 * SortItemBinding. The views include lists, text inputs with their layouts and labels, buttons,
 * number pickers, images, an ad banner, a chip group and ConstraintLayout helpers. The only
 * constructor copies each argument into the field of the same name and checks nothing, so the
 * caller must find and pass every view itself. The class looks up no IDs, casts no root and
 * reports no absent view; a null passed in simply stays null in its field.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScreenBinding {
    /**
     * Stored exactly as given. The constructor does not check that any of the other views actually
     * lie under this layout.
     */
    public final ConstraintLayout   rootLayout;
    public final TextView           titleText;
    public final ConstraintLayout   contentLayout;
    public final ConstraintLayout   headerLayout;
    /**
     * Each RecyclerView field holds only the view; this class attaches no adapter or layout
     * manager, so callers set those up before items can show.
     */
    public final RecyclerView       firstList;
    public final RecyclerView      secondList;
    /**
     * AdView from Google Mobile Ads. The binding only holds it and issues no ad request, so
     * loading an ad is left to the code that uses this field.
     */
    public final AdView           adView;
    public final ConstraintLayout   bannerLayout;
    /**
     * The one field typed as another binding class rather than as a widget. Its own views are
     * reached through this object, not directly from ScreenBinding.
     */
    public final SortItemBinding    toolbar;
    public final ConstraintLayout   footerLayout;
    /**
     * A ConstraintLayout Barrier is a helper whose position follows the edge of the views it
     * references. Views constrained to it stay clear of whichever referenced view extends
     * furthest.
     */
    public final Barrier          barrier;
    public final ConstraintLayout   summaryLayout;
    public final RecyclerView       thirdList;
    public final ConstraintLayout   filterLayout;
    /**
     * A ConstraintLayout Group passes its visibility on to every view it references. Setting this
     * field's visibility therefore shows or hides those views together; secondGroup works the same
     * way.
     */
    public final Group           groupPanel;
    public final RecyclerView      fourthList;
    public final ConstraintLayout   leftLayout;
    public final ConstraintLayout  rightLayout;
    public final ConstraintLayout   bottomLayout;
    public final RecyclerView       fifthList;
    /**
     * Paired with endPicker. Neither NumberPicker gets a minimum, maximum or current value here,
     * so their ranges come from wherever the views were set up.
     */
    public final NumberPicker startPicker;
    public final ImageView         iconImage;
    public final NumberPicker       endPicker;
    public final TextView       labelOne;
    public final TextView       labelTwo;
    public final TextView       labelThree;
    public final RecyclerView       sixthList;
    public final MaterialButton    primaryButton;
    /**
     * Each TextInputEditText is passed beside its TextInputLayout. The edit text holds the typed
     * value, while the layout draws the hint and error state, so error messages belong on the
     * layout field rather than on the input.
     */
    public final TextInputEditText firstInput;
    public final TextInputLayout   firstInputLayout;
    public final TextView        firstInputLabel;
    public final TextView         firstInputHint;
    public final TextInputEditText  secondInput;
    public final TextInputLayout    secondInputLayout;
    public final TextView        secondInputLabel;
    public final TextInputEditText thirdInput;
    public final TextInputLayout   thirdInputLayout;
    public final TextView         thirdInputLabel;
    public final TextInputEditText fourthInput;
    public final TextInputLayout   fourthInputLayout;
    /**
     * Falls among the fourth input's views in both field and parameter order. The binding wires no
     * click handling to it.
     */
    public final ImageView        clearIcon;
    public final TextView        fourthInputLabel;
    public final TextInputEditText fifthInput;
    public final TextInputLayout   fifthInputLayout;
    public final TextView        fifthInputLabel;
    public final MaterialButton   secondButton;
    public final MaterialButton    thirdButton;
    public final MaterialButton   fourthButton;
    public final TextInputEditText sixthInput;
    public final TextInputLayout   sixthInputLayout;
    public final RecyclerView      seventhList;
    public final TextView         sixthLabel;
    public final TextInputEditText seventhInput;
    public final TextInputLayout   seventhInputLayout;
    public final TextView       seventhLabel;
    public final RecyclerView       eighthList;
    public final RecyclerView       ninthList;
    public final TextView        eighthLabel;
    public final TextView         ninthLabel;
    public final ConstraintLayout   middleLayout;
    public final RecyclerView       tenthList;
    public final TextView         tenthLabel;
    public final TextInputEditText  eighthInput;
    public final TextInputLayout    eighthInputLayout;
    public final TextView        eleventhLabel;
    public final TextView        twelfthLabel;
    public final TextView        thirteenthLabel;
    public final TextView       fourteenthLabel;
    public final TextView        fifteenthLabel;
    public final TextView         sixteenthLabel;
    public final TextView       seventeenthLabel;
    public final TextView        eighteenthLabel;
    public final TextView         nineteenthLabel;
    public final TextView       twentiethLabel;
    public final TextView         twentyFirstLabel;
    public final ImageView         firstImage;
    public final ImageView        secondImage;
    public final TextView       twentySecondLabel;
    public final ImageView        thirdImage;
    public final TextView        twentyThirdLabel;
    public final ConstraintLayout   bottomBarLayout;
    public final ImageView        fourthImage;
    public final ImageView         fifthImage;
    public final ImageView         sixthImage;
    public final ImageView       seventhImage;
    public final ImageView        eighthImage;
    public final TextView       twentyFourthLabel;
    public final ImageView         ninthImage;
    public final TextView        twentyFifthLabel;
    public final TextView        twentySixthLabel;
    public final TextView      twentySeventhLabel;
    public final TextView         twentyEighthLabel;
    public final TextView       twentyNinthLabel;
    public final TextView         thirtiethLabel;
    public final ConstraintLayout   actionLayout;
    public final TextView       thirtyFirstLabel;
    public final TextView         thirtySecondLabel;
    public final Group        secondGroup;
    public final ImageView        tenthImage;
    public final TextView       thirtyThirdLabel;
    public final ImageView       eleventhImage;
    /**
     * Kept with whatever visibility and progress the view already has; nothing here changes
     * either.
     */
    public final ProgressBar        progressBar;
    public final TextView      thirtyFourthLabel;
    public final RecyclerView       eleventhList;
    /**
     * A NestedScrollView can host nested-scrolling children such as RecyclerViews and share scroll
     * gestures with them.
     */
    public final NestedScrollView scrollView;
    public final ImageView      twelfthImage;
    public final ConstraintLayout   emptyLayout;
    public final TextView         thirtyFifthLabel;
    public final TextView        thirtySixthLabel;
    public final ConstraintLayout   footerPanel;
    /**
     * Material ChipGroup: chips are its children, and check-state changes are reported through
     * listeners set on the group.
     */
    public final ChipGroup      chipGroup;
    public final ImageView     thirteenthImage;

    /**
     * Takes one argument per field, in the same order the fields are declared. Dozens of
     * neighbouring parameters share a type, such as TextView, ImageView or RecyclerView. Swapping
     * two of them still compiles, but stores a view in the wrong field, and the mistake only shows
     * at run time. When adding a view, insert its field, parameter and assignment at matching
     * positions, and update every caller's argument list to match.
     */
    public ScreenBinding(
            ConstraintLayout rootLayout, TextView titleText, ConstraintLayout contentLayout,
            ConstraintLayout headerLayout, RecyclerView firstList, RecyclerView secondList,
            AdView adView, ConstraintLayout bannerLayout, SortItemBinding toolbar,
            ConstraintLayout footerLayout, Barrier barrier, ConstraintLayout summaryLayout,
            RecyclerView thirdList, ConstraintLayout filterLayout, Group groupPanel,
            RecyclerView fourthList, ConstraintLayout leftLayout, ConstraintLayout rightLayout,
            ConstraintLayout bottomLayout, RecyclerView fifthList, NumberPicker startPicker,
            ImageView iconImage, NumberPicker endPicker, TextView labelOne, TextView labelTwo,
            TextView labelThree, RecyclerView sixthList, MaterialButton primaryButton,
            TextInputEditText firstInput, TextInputLayout firstInputLayout,
            TextView firstInputLabel, TextView firstInputHint, TextInputEditText secondInput,
            TextInputLayout secondInputLayout, TextView secondInputLabel,
            TextInputEditText thirdInput, TextInputLayout thirdInputLayout,
            TextView thirdInputLabel, TextInputEditText fourthInput,
            TextInputLayout fourthInputLayout, ImageView clearIcon, TextView fourthInputLabel,
            TextInputEditText fifthInput, TextInputLayout fifthInputLayout,
            TextView fifthInputLabel, MaterialButton secondButton, MaterialButton thirdButton,
            MaterialButton fourthButton, TextInputEditText sixthInput,
            TextInputLayout sixthInputLayout, RecyclerView seventhList,
            TextView sixthLabel, TextInputEditText seventhInput, TextInputLayout seventhInputLayout,
            TextView seventhLabel, RecyclerView eighthList, RecyclerView ninthList,
            TextView eighthLabel, TextView ninthLabel, ConstraintLayout middleLayout,
            RecyclerView tenthList, TextView tenthLabel, TextInputEditText eighthInput,
            TextInputLayout eighthInputLayout, TextView eleventhLabel, TextView twelfthLabel,
            TextView thirteenthLabel, TextView fourteenthLabel, TextView fifteenthLabel,
            TextView sixteenthLabel, TextView seventeenthLabel, TextView eighteenthLabel,
            TextView nineteenthLabel, TextView twentiethLabel, TextView twentyFirstLabel,
            ImageView firstImage, ImageView secondImage, TextView twentySecondLabel,
            ImageView thirdImage, TextView twentyThirdLabel, ConstraintLayout bottomBarLayout,
            ImageView fourthImage, ImageView fifthImage, ImageView sixthImage,
            ImageView seventhImage, ImageView eighthImage, TextView twentyFourthLabel,
            ImageView ninthImage, TextView twentyFifthLabel, TextView twentySixthLabel,
            TextView twentySeventhLabel, TextView twentyEighthLabel, TextView twentyNinthLabel,
            TextView thirtiethLabel, ConstraintLayout actionLayout, TextView thirtyFirstLabel,
            TextView thirtySecondLabel, Group secondGroup, ImageView tenthImage,
            TextView thirtyThirdLabel, ImageView eleventhImage, ProgressBar progressBar,
            TextView thirtyFourthLabel, RecyclerView eleventhList, NestedScrollView scrollView,
            ImageView twelfthImage, ConstraintLayout emptyLayout, TextView thirtyFifthLabel,
            TextView thirtySixthLabel, ConstraintLayout footerPanel, ChipGroup chipGroup,
            ImageView thirteenthImage) {
        // Plain assignment with no null check and no copying. Each field refers to the very object
        // passed, so anything done through a field acts on that view.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.adView = adView;
        this.bannerLayout = bannerLayout;
        this.toolbar = toolbar;
        this.footerLayout = footerLayout;
        this.barrier = barrier;
        this.summaryLayout = summaryLayout;
        this.thirdList = thirdList;
        this.filterLayout = filterLayout;
        this.groupPanel = groupPanel;
        this.fourthList = fourthList;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.bottomLayout = bottomLayout;
        this.fifthList = fifthList;
        this.startPicker = startPicker;
        this.iconImage = iconImage;
        this.endPicker = endPicker;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.sixthList = sixthList;
        this.primaryButton = primaryButton;
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.firstInputLabel = firstInputLabel;
        this.firstInputHint = firstInputHint;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.secondInputLabel = secondInputLabel;
        this.thirdInput = thirdInput;
        this.thirdInputLayout = thirdInputLayout;
        this.thirdInputLabel = thirdInputLabel;
        this.fourthInput = fourthInput;
        this.fourthInputLayout = fourthInputLayout;
        this.clearIcon = clearIcon;
        this.fourthInputLabel = fourthInputLabel;
        this.fifthInput = fifthInput;
        this.fifthInputLayout = fifthInputLayout;
        this.fifthInputLabel = fifthInputLabel;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.sixthInput = sixthInput;
        this.sixthInputLayout = sixthInputLayout;
        this.seventhList = seventhList;
        this.sixthLabel = sixthLabel;
        this.seventhInput = seventhInput;
        this.seventhInputLayout = seventhInputLayout;
        this.seventhLabel = seventhLabel;
        this.eighthList = eighthList;
        this.ninthList = ninthList;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.middleLayout = middleLayout;
        this.tenthList = tenthList;
        this.tenthLabel = tenthLabel;
        this.eighthInput = eighthInput;
        this.eighthInputLayout = eighthInputLayout;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.thirteenthLabel = thirteenthLabel;
        this.fourteenthLabel = fourteenthLabel;
        this.fifteenthLabel = fifteenthLabel;
        this.sixteenthLabel = sixteenthLabel;
        this.seventeenthLabel = seventeenthLabel;
        this.eighteenthLabel = eighteenthLabel;
        this.nineteenthLabel = nineteenthLabel;
        this.twentiethLabel = twentiethLabel;
        this.twentyFirstLabel = twentyFirstLabel;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.twentySecondLabel = twentySecondLabel;
        this.thirdImage = thirdImage;
        this.twentyThirdLabel = twentyThirdLabel;
        this.bottomBarLayout = bottomBarLayout;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.eighthImage = eighthImage;
        this.twentyFourthLabel = twentyFourthLabel;
        this.ninthImage = ninthImage;
        this.twentyFifthLabel = twentyFifthLabel;
        this.twentySixthLabel = twentySixthLabel;
        this.twentySeventhLabel = twentySeventhLabel;
        this.twentyEighthLabel = twentyEighthLabel;
        this.twentyNinthLabel = twentyNinthLabel;
        this.thirtiethLabel = thirtiethLabel;
        this.actionLayout = actionLayout;
        this.thirtyFirstLabel = thirtyFirstLabel;
        this.thirtySecondLabel = thirtySecondLabel;
        this.secondGroup = secondGroup;
        this.tenthImage = tenthImage;
        this.thirtyThirdLabel = thirtyThirdLabel;
        this.eleventhImage = eleventhImage;
        this.progressBar = progressBar;
        this.thirtyFourthLabel = thirtyFourthLabel;
        this.eleventhList = eleventhList;
        this.scrollView = scrollView;
        this.twelfthImage = twelfthImage;
        this.emptyLayout = emptyLayout;
        this.thirtyFifthLabel = thirtyFifthLabel;
        this.thirtySixthLabel = thirtySixthLabel;
        this.footerPanel = footerPanel;
        this.chipGroup = chipGroup;
        // Final assignment. Because every field is final, Java requires each one to be assigned
        // exactly once in this constructor, and none can be changed afterwards.
        this.thirteenthImage = thirteenthImage;
    }

}
