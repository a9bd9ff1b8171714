/*
 * Holds typed references to the 91 views of the fragment_pds_form layout: nine buttons, two check
 * boxes, 67 text inputs, eight LinearLayout containers, one TextInputLayout, two radio buttons and
 * two TextViews. Views are looked up before construction and handed to the protected constructor,
 * which assigns each one to a final field exactly once. The static inflate and bind overloads all
 * end in ViewDataBinding's inflateInternal or bind with the fragment_pds_form layout id, and
 * substitute DataBindingUtil's default component when the caller supplies none. Holding the
 * binding keeps every one of these views reachable, along with the tree they belong to.
 */
package com.brirevik.pdsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brirevik.pdsapp.R;

/**
 * Fields and constructor parameters are sorted by name in character-code order, so uppercase sorts
 * before lowercase: editTextGSIS precedes editTextGovernmentID, and editTextSSS precedes
 * editTextSecondaryCourse.
 */
public abstract class FragmentPdsFormBinding extends ViewDataBinding {
  /**
   * The nine MaterialButton fields start here; nothing in this class sets click listeners on them,
   * so the owner of the binding must attach any behaviour after inflation.
   */
  @NonNull
  public final MaterialButton buttonAddChild;

  @NonNull
  public final MaterialButton buttonAddCivilService;

  @NonNull
  public final MaterialButton buttonAddLearningDevelopment;

  @NonNull
  public final MaterialButton buttonAddOtherInformation;

  @NonNull
  public final MaterialButton buttonAddReference;

  @NonNull
  public final MaterialButton buttonAddVoluntaryWork;

  @NonNull
  public final MaterialButton buttonAddWorkExperience;

  @NonNull
  public final MaterialButton buttonSameAsResidential;

  @NonNull
  public final MaterialButton buttonSave;

  /**
   * The two CheckBox fields keep their checked state only inside the widgets; the binding stores
   * no copy, so a read always reflects the current widget.
   */
  @NonNull
  public final CheckBox checkBoxDualCitizenship;

  @NonNull
  public final CheckBox checkBoxFilipino;

  /**
   * The 67 TextInputEditText fields begin here. Their text lives in the views, so reading or
   * restoring input goes through each field's getText or setText.
   */
  @NonNull
  public final TextInputEditText editTextAddress;

  @NonNull
  public final TextInputEditText editTextAgencyEmployeeNo;

  @NonNull
  public final TextInputEditText editTextBirthDate;

  @NonNull
  public final TextInputEditText editTextBloodType;

  @NonNull
  public final TextInputEditText editTextCivilStatus;

  /**
   * College, Elementary and Secondary each form a parallel group of five inputs named Course,
   * From, Graduated, School and To, which lets code treat the three levels alike field by field.
   */
  @NonNull
  public final TextInputEditText editTextCollegeCourse;

  @NonNull
  public final TextInputEditText editTextCollegeFrom;

  @NonNull
  public final TextInputEditText editTextCollegeGraduated;

  @NonNull
  public final TextInputEditText editTextCollegeSchool;

  @NonNull
  public final TextInputEditText editTextCollegeTo;

  @NonNull
  public final TextInputEditText editTextDualCitizenshipCountry;

  @NonNull
  public final TextInputEditText editTextElementaryCourse;

  @NonNull
  public final TextInputEditText editTextElementaryFrom;

  @NonNull
  public final TextInputEditText editTextElementaryGraduated;

  @NonNull
  public final TextInputEditText editTextElementarySchool;

  @NonNull
  public final TextInputEditText editTextElementaryTo;

  @NonNull
  public final TextInputEditText editTextEmailAddress;

  /**
   * Father and Mother each have four matching inputs: BirthDate, FirstName, MiddleName and
   * Surname.
   */
  @NonNull
  public final TextInputEditText editTextFatherBirthDate;

  @NonNull
  public final TextInputEditText editTextFatherFirstName;

  @NonNull
  public final TextInputEditText editTextFatherMiddleName;

  @NonNull
  public final TextInputEditText editTextFatherSurname;

  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final TextInputEditText editTextGSIS;

  @NonNull
  public final TextInputEditText editTextGovernmentID;

  @NonNull
  public final TextInputEditText editTextHeight;

  @NonNull
  public final TextInputEditText editTextIDDatePlace;

  @NonNull
  public final TextInputEditText editTextIDNumber;

  @NonNull
  public final TextInputEditText editTextMiddleName;

  @NonNull
  public final TextInputEditText editTextMobileNumber;

  @NonNull
  public final TextInputEditText editTextMotherBirthDate;

  @NonNull
  public final TextInputEditText editTextMotherFirstName;

  @NonNull
  public final TextInputEditText editTextMotherMiddleName;

  @NonNull
  public final TextInputEditText editTextMotherSurname;

  @NonNull
  public final TextInputEditText editTextPagIbig;

  /**
   * Permanent and Residential address inputs form parallel groups of seven: Barangay, City,
   * HouseNo, Province, Street, Subdivision and ZipCode. Because the suffixes match, one group can
   * be copied into the other by pairing fields with the same suffix.
   */
  @NonNull
  public final TextInputEditText editTextPermanentBarangay;

  @NonNull
  public final TextInputEditText editTextPermanentCity;

  @NonNull
  public final TextInputEditText editTextPermanentHouseNo;

  @NonNull
  public final TextInputEditText editTextPermanentProvince;

  @NonNull
  public final TextInputEditText editTextPermanentStreet;

  @NonNull
  public final TextInputEditText editTextPermanentSubdivision;

  @NonNull
  public final TextInputEditText editTextPermanentZipCode;

  @NonNull
  public final TextInputEditText editTextPhilHealth;

  @NonNull
  public final TextInputEditText editTextPlaceOfBirth;

  @NonNull
  public final TextInputEditText editTextResidentialBarangay;

  @NonNull
  public final TextInputEditText editTextResidentialCity;

  @NonNull
  public final TextInputEditText editTextResidentialHouseNo;

  @NonNull
  public final TextInputEditText editTextResidentialProvince;

  @NonNull
  public final TextInputEditText editTextResidentialStreet;

  @NonNull
  public final TextInputEditText editTextResidentialSubdivision;

  @NonNull
  public final TextInputEditText editTextResidentialZipCode;

  @NonNull
  public final TextInputEditText editTextSSS;

  @NonNull
  public final TextInputEditText editTextSecondaryCourse;

  @NonNull
  public final TextInputEditText editTextSecondaryFrom;

  @NonNull
  public final TextInputEditText editTextSecondaryGraduated;

  @NonNull
  public final TextInputEditText editTextSecondarySchool;

  @NonNull
  public final TextInputEditText editTextSecondaryTo;

  @NonNull
  public final TextInputEditText editTextSex;

  /**
   * The Spouse inputs are a group of seven: BusinessAddress, Employer, FirstName, MiddleName,
   * Occupation, Surname and Telephone.
   */
  @NonNull
  public final TextInputEditText editTextSpouseBusinessAddress;

  @NonNull
  public final TextInputEditText editTextSpouseEmployer;

  @NonNull
  public final TextInputEditText editTextSpouseFirstName;

  @NonNull
  public final TextInputEditText editTextSpouseMiddleName;

  @NonNull
  public final TextInputEditText editTextSpouseOccupation;

  @NonNull
  public final TextInputEditText editTextSpouseSurname;

  @NonNull
  public final TextInputEditText editTextSpouseTelephone;

  @NonNull
  public final TextInputEditText editTextSurname;

  @NonNull
  public final TextInputEditText editTextTIN;

  @NonNull
  public final TextInputEditText editTextWeight;

  /**
   * The eight LinearLayout fields are exposed as containers only. This class never adds, removes
   * or counts their children, so any rows placed in them are reached through the containers
   * themselves.
   */
  @NonNull
  public final LinearLayout layoutChildrenContainer;

  /**
   * This is the only TextInputLayout field. Its name sorts it between the container layouts, and
   * it is a separate object from editTextDualCitizenshipCountry, which is a TextInputEditText.
   */
  @NonNull
  public final TextInputLayout layoutDualCitizenshipCountry;

  @NonNull
  public final LinearLayout layoutDualCitizenshipDetails;

  @NonNull
  public final LinearLayout layoutWorkExperienceContainer;

  @NonNull
  public final LinearLayout linearLayoutCivilServiceContainer;

  @NonNull
  public final LinearLayout linearLayoutLearningDevelopmentContainer;

  @NonNull
  public final LinearLayout linearLayoutOtherInformationContainer;

  @NonNull
  public final LinearLayout linearLayoutReferencesContainer;

  @NonNull
  public final LinearLayout linearLayoutVoluntaryWorkContainer;

  /**
   * The two RadioButton fields are held individually and there is no RadioGroup field, so code
   * that needs the chosen option must test each button's isChecked.
   */
  @NonNull
  public final RadioButton radioButtonByBirth;

  @NonNull
  public final RadioButton radioButtonByNaturalization;

  /**
   * textViewSubtitle and textViewTitle are plain TextViews; the binding sets no text on them, so
   * any heading change is made by the code holding the binding.
   */
  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Takes the binding component, the root and the observed-field count, followed by the 91 views
   * in field order. Because 67 of them share the TextInputEditText type, a swapped pair at the
   * call site still compiles but silently stores the wrong input in both fields.
   */
  protected FragmentPdsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonAddChild, MaterialButton buttonAddCivilService,
      MaterialButton buttonAddLearningDevelopment, MaterialButton buttonAddOtherInformation,
      MaterialButton buttonAddReference, MaterialButton buttonAddVoluntaryWork,
      MaterialButton buttonAddWorkExperience, MaterialButton buttonSameAsResidential,
      MaterialButton buttonSave, CheckBox checkBoxDualCitizenship, CheckBox checkBoxFilipino,
      TextInputEditText editTextAddress, TextInputEditText editTextAgencyEmployeeNo,
      TextInputEditText editTextBirthDate, TextInputEditText editTextBloodType,
      TextInputEditText editTextCivilStatus, TextInputEditText editTextCollegeCourse,
      TextInputEditText editTextCollegeFrom, TextInputEditText editTextCollegeGraduated,
      TextInputEditText editTextCollegeSchool, TextInputEditText editTextCollegeTo,
      TextInputEditText editTextDualCitizenshipCountry, TextInputEditText editTextElementaryCourse,
      TextInputEditText editTextElementaryFrom, TextInputEditText editTextElementaryGraduated,
      TextInputEditText editTextElementarySchool, TextInputEditText editTextElementaryTo,
      TextInputEditText editTextEmailAddress, TextInputEditText editTextFatherBirthDate,
      TextInputEditText editTextFatherFirstName, TextInputEditText editTextFatherMiddleName,
      TextInputEditText editTextFatherSurname, TextInputEditText editTextFirstName,
      TextInputEditText editTextGSIS, TextInputEditText editTextGovernmentID,
      TextInputEditText editTextHeight, TextInputEditText editTextIDDatePlace,
      TextInputEditText editTextIDNumber, TextInputEditText editTextMiddleName,
      TextInputEditText editTextMobileNumber, TextInputEditText editTextMotherBirthDate,
      TextInputEditText editTextMotherFirstName, TextInputEditText editTextMotherMiddleName,
      TextInputEditText editTextMotherSurname, TextInputEditText editTextPagIbig,
      TextInputEditText editTextPermanentBarangay, TextInputEditText editTextPermanentCity,
      TextInputEditText editTextPermanentHouseNo, TextInputEditText editTextPermanentProvince,
      TextInputEditText editTextPermanentStreet, TextInputEditText editTextPermanentSubdivision,
      TextInputEditText editTextPermanentZipCode, TextInputEditText editTextPhilHealth,
      TextInputEditText editTextPlaceOfBirth, TextInputEditText editTextResidentialBarangay,
      TextInputEditText editTextResidentialCity, TextInputEditText editTextResidentialHouseNo,
      TextInputEditText editTextResidentialProvince, TextInputEditText editTextResidentialStreet,
      TextInputEditText editTextResidentialSubdivision, TextInputEditText editTextResidentialZipCode,
      TextInputEditText editTextSSS, TextInputEditText editTextSecondaryCourse,
      TextInputEditText editTextSecondaryFrom, TextInputEditText editTextSecondaryGraduated,
      TextInputEditText editTextSecondarySchool, TextInputEditText editTextSecondaryTo,
      TextInputEditText editTextSex, TextInputEditText editTextSpouseBusinessAddress,
      TextInputEditText editTextSpouseEmployer, TextInputEditText editTextSpouseFirstName,
      TextInputEditText editTextSpouseMiddleName, TextInputEditText editTextSpouseOccupation,
      TextInputEditText editTextSpouseSurname, TextInputEditText editTextSpouseTelephone,
      TextInputEditText editTextSurname, TextInputEditText editTextTIN,
      TextInputEditText editTextWeight, LinearLayout layoutChildrenContainer,
      TextInputLayout layoutDualCitizenshipCountry, LinearLayout layoutDualCitizenshipDetails,
      LinearLayout layoutWorkExperienceContainer, LinearLayout linearLayoutCivilServiceContainer,
      LinearLayout linearLayoutLearningDevelopmentContainer,
      LinearLayout linearLayoutOtherInformationContainer,
      LinearLayout linearLayoutReferencesContainer,
      LinearLayout linearLayoutVoluntaryWorkContainer, RadioButton radioButtonByBirth,
      RadioButton radioButtonByNaturalization, TextView textViewSubtitle, TextView textViewTitle) {
    // Java requires the base constructor to run first, and it receives the root and observed-field
    // count before any view field is assigned. After that, each final field is set exactly once
    // here, so the references can never be changed later.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddChild = buttonAddChild;
    this.buttonAddCivilService = buttonAddCivilService;
    this.buttonAddLearningDevelopment = buttonAddLearningDevelopment;
    this.buttonAddOtherInformation = buttonAddOtherInformation;
    this.buttonAddReference = buttonAddReference;
    this.buttonAddVoluntaryWork = buttonAddVoluntaryWork;
    this.buttonAddWorkExperience = buttonAddWorkExperience;
    this.buttonSameAsResidential = buttonSameAsResidential;
    this.buttonSave = buttonSave;
    this.checkBoxDualCitizenship = checkBoxDualCitizenship;
    this.checkBoxFilipino = checkBoxFilipino;
    this.editTextAddress = editTextAddress;
    this.editTextAgencyEmployeeNo = editTextAgencyEmployeeNo;
    this.editTextBirthDate = editTextBirthDate;
    this.editTextBloodType = editTextBloodType;
    this.editTextCivilStatus = editTextCivilStatus;
    this.editTextCollegeCourse = editTextCollegeCourse;
    this.editTextCollegeFrom = editTextCollegeFrom;
    this.editTextCollegeGraduated = editTextCollegeGraduated;
    this.editTextCollegeSchool = editTextCollegeSchool;
    this.editTextCollegeTo = editTextCollegeTo;
    this.editTextDualCitizenshipCountry = editTextDualCitizenshipCountry;
    this.editTextElementaryCourse = editTextElementaryCourse;
    this.editTextElementaryFrom = editTextElementaryFrom;
    this.editTextElementaryGraduated = editTextElementaryGraduated;
    this.editTextElementarySchool = editTextElementarySchool;
    this.editTextElementaryTo = editTextElementaryTo;
    this.editTextEmailAddress = editTextEmailAddress;
    this.editTextFatherBirthDate = editTextFatherBirthDate;
    this.editTextFatherFirstName = editTextFatherFirstName;
    this.editTextFatherMiddleName = editTextFatherMiddleName;
    this.editTextFatherSurname = editTextFatherSurname;
    this.editTextFirstName = editTextFirstName;
    this.editTextGSIS = editTextGSIS;
    this.editTextGovernmentID = editTextGovernmentID;
    this.editTextHeight = editTextHeight;
    this.editTextIDDatePlace = editTextIDDatePlace;
    this.editTextIDNumber = editTextIDNumber;
    this.editTextMiddleName = editTextMiddleName;
    this.editTextMobileNumber = editTextMobileNumber;
    this.editTextMotherBirthDate = editTextMotherBirthDate;
    this.editTextMotherFirstName = editTextMotherFirstName;
    this.editTextMotherMiddleName = editTextMotherMiddleName;
    this.editTextMotherSurname = editTextMotherSurname;
    this.editTextPagIbig = editTextPagIbig;
    this.editTextPermanentBarangay = editTextPermanentBarangay;
    this.editTextPermanentCity = editTextPermanentCity;
    this.editTextPermanentHouseNo = editTextPermanentHouseNo;
    this.editTextPermanentProvince = editTextPermanentProvince;
    this.editTextPermanentStreet = editTextPermanentStreet;
    this.editTextPermanentSubdivision = editTextPermanentSubdivision;
    this.editTextPermanentZipCode = editTextPermanentZipCode;
    this.editTextPhilHealth = editTextPhilHealth;
    this.editTextPlaceOfBirth = editTextPlaceOfBirth;
    this.editTextResidentialBarangay = editTextResidentialBarangay;
    this.editTextResidentialCity = editTextResidentialCity;
    this.editTextResidentialHouseNo = editTextResidentialHouseNo;
    this.editTextResidentialProvince = editTextResidentialProvince;
    this.editTextResidentialStreet = editTextResidentialStreet;
    this.editTextResidentialSubdivision = editTextResidentialSubdivision;
    this.editTextResidentialZipCode = editTextResidentialZipCode;
    this.editTextSSS = editTextSSS;
    this.editTextSecondaryCourse = editTextSecondaryCourse;
    this.editTextSecondaryFrom = editTextSecondaryFrom;
    this.editTextSecondaryGraduated = editTextSecondaryGraduated;
    this.editTextSecondarySchool = editTextSecondarySchool;
    this.editTextSecondaryTo = editTextSecondaryTo;
    this.editTextSex = editTextSex;
    this.editTextSpouseBusinessAddress = editTextSpouseBusinessAddress;
    this.editTextSpouseEmployer = editTextSpouseEmployer;
    this.editTextSpouseFirstName = editTextSpouseFirstName;
    this.editTextSpouseMiddleName = editTextSpouseMiddleName;
    this.editTextSpouseOccupation = editTextSpouseOccupation;
    this.editTextSpouseSurname = editTextSpouseSurname;
    this.editTextSpouseTelephone = editTextSpouseTelephone;
    this.editTextSurname = editTextSurname;
    this.editTextTIN = editTextTIN;
    this.editTextWeight = editTextWeight;
    this.layoutChildrenContainer = layoutChildrenContainer;
    this.layoutDualCitizenshipCountry = layoutDualCitizenshipCountry;
    this.layoutDualCitizenshipDetails = layoutDualCitizenshipDetails;
    this.layoutWorkExperienceContainer = layoutWorkExperienceContainer;
    this.linearLayoutCivilServiceContainer = linearLayoutCivilServiceContainer;
    this.linearLayoutLearningDevelopmentContainer = linearLayoutLearningDevelopmentContainer;
    this.linearLayoutOtherInformationContainer = linearLayoutOtherInformationContainer;
    this.linearLayoutReferencesContainer = linearLayoutReferencesContainer;
    this.linearLayoutVoluntaryWorkContainer = linearLayoutVoluntaryWorkContainer;
    this.radioButtonByBirth = radioButtonByBirth;
    this.radioButtonByNaturalization = radioButtonByNaturalization;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static FragmentPdsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the form's tree is added to root, and when
    // false root only supplies the layout params. The default component is null unless one was set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation goes through inflateInternal with the fragment_pds_form id, which makes this
    // the one place where the layout and this binding type are tied together.
    return ViewDataBinding.<FragmentPdsFormBinding>inflateInternal(inflater, R.layout.fragment_pds_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here no parent is given and nothing is attached, so the returned root carries no container
    // layout params until the caller adds getRoot to a hierarchy.
    return ViewDataBinding.<FragmentPdsFormBinding>inflateInternal(inflater, R.layout.fragment_pds_form, null, false, component);
  }

  public static FragmentPdsFormBinding bind(@NonNull View view) {
    // Binds a tree that is already inflated instead of inflating a new one, using the default
    // component. The view passed in should be the root of a fragment_pds_form inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdsFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is produced, and the cast then assumes that class
    // is this one; a view from another layout does not yield a form binding.
    return (FragmentPdsFormBinding)bind(component, view, R.layout.fragment_pds_form);
  }
}
