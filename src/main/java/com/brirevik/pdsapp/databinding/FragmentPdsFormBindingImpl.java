/*
 * Binds the root ScrollView of R.layout.fragment_pds_form into the 91 view fields of
 * FragmentPdsFormBinding: buttons, check boxes, text fields, row containers, radio buttons and
 * titles. The static table gives each view id a slot from 1 to 91, and mapBindings walks the root
 * once, filling a 92-slot array by that table. The private constructor then casts each slot to the
 * field type expected at its position. invalidateAll sets the single dirty bit and requestRebind
 * leads to executeBindings, which clears it and sets nothing, since no variables are held.
 */
package com.brirevik.pdsapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirevik.pdsapp.R;

public class FragmentPdsFormBindingImpl extends FragmentPdsFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so every slot is resolved from this table alone.
    sIncludes = null;
    // Slot 0 is the root, tagged layout/fragment_pds_form_0; the views with ids follow in the order of
    // the constructor's parameters.
    sViewsWithIds = new SparseIntArray();
    // Slots follow the ids' names in plain character order, capitals before lowercase. For
    // example, buttonSameAsResidential at 8 comes before buttonSave at 9, and editTextSSS at 62
    // before editTextSecondaryCourse at 63. Slots 1 to 9 hold the MaterialButton fields.
    sViewsWithIds.put(R.id.buttonAddChild, 1);
    sViewsWithIds.put(R.id.buttonAddCivilService, 2);
    sViewsWithIds.put(R.id.buttonAddLearningDevelopment, 3);
    sViewsWithIds.put(R.id.buttonAddOtherInformation, 4);
    sViewsWithIds.put(R.id.buttonAddReference, 5);
    sViewsWithIds.put(R.id.buttonAddVoluntaryWork, 6);
    sViewsWithIds.put(R.id.buttonAddWorkExperience, 7);
    sViewsWithIds.put(R.id.buttonSameAsResidential, 8);
    sViewsWithIds.put(R.id.buttonSave, 9);
    // Slots 10 and 11 are the two CheckBox fields.
    sViewsWithIds.put(R.id.checkBoxDualCitizenship, 10);
    sViewsWithIds.put(R.id.checkBoxFilipino, 11);
    // Slots 12 to 78, 67 in all, are TextInputEditText fields. The constructor casts each one to
    // that type, so giving any of these ids to another kind of view makes binding fail with
    // ClassCastException.
    sViewsWithIds.put(R.id.editTextAddress, 12);
    sViewsWithIds.put(R.id.editTextAgencyEmployeeNo, 13);
    sViewsWithIds.put(R.id.editTextBirthDate, 14);
    sViewsWithIds.put(R.id.editTextBloodType, 15);
    sViewsWithIds.put(R.id.editTextCivilStatus, 16);
    sViewsWithIds.put(R.id.editTextCollegeCourse, 17);
    sViewsWithIds.put(R.id.editTextCollegeFrom, 18);
    sViewsWithIds.put(R.id.editTextCollegeGraduated, 19);
    sViewsWithIds.put(R.id.editTextCollegeSchool, 20);
    sViewsWithIds.put(R.id.editTextCollegeTo, 21);
    sViewsWithIds.put(R.id.editTextDualCitizenshipCountry, 22);
    sViewsWithIds.put(R.id.editTextElementaryCourse, 23);
    sViewsWithIds.put(R.id.editTextElementaryFrom, 24);
    sViewsWithIds.put(R.id.editTextElementaryGraduated, 25);
    sViewsWithIds.put(R.id.editTextElementarySchool, 26);
    sViewsWithIds.put(R.id.editTextElementaryTo, 27);
    sViewsWithIds.put(R.id.editTextEmailAddress, 28);
    sViewsWithIds.put(R.id.editTextFatherBirthDate, 29);
    sViewsWithIds.put(R.id.editTextFatherFirstName, 30);
    sViewsWithIds.put(R.id.editTextFatherMiddleName, 31);
    sViewsWithIds.put(R.id.editTextFatherSurname, 32);
    sViewsWithIds.put(R.id.editTextFirstName, 33);
    sViewsWithIds.put(R.id.editTextGSIS, 34);
    // editTextGSIS at 34 sorts before editTextGovernmentID at 35 because S is a capital, and
    // editTextHeight at 36 then separates it from the two editTextID fields at 37 and 38.
    sViewsWithIds.put(R.id.editTextGovernmentID, 35);
    sViewsWithIds.put(R.id.editTextHeight, 36);
    sViewsWithIds.put(R.id.editTextIDDatePlace, 37);
    sViewsWithIds.put(R.id.editTextIDNumber, 38);
    sViewsWithIds.put(R.id.editTextMiddleName, 39);
    sViewsWithIds.put(R.id.editTextMobileNumber, 40);
    sViewsWithIds.put(R.id.editTextMotherBirthDate, 41);
    sViewsWithIds.put(R.id.editTextMotherFirstName, 42);
    sViewsWithIds.put(R.id.editTextMotherMiddleName, 43);
    sViewsWithIds.put(R.id.editTextMotherSurname, 44);
    sViewsWithIds.put(R.id.editTextPagIbig, 45);
    // The permanent address fields take 46 to 52 and the residential ones 55 to 61, seven each in
    // the same name order. So fields with the same suffix sit exactly 9 slots apart, for example
    // PermanentCity 47 and ResidentialCity 56.
    sViewsWithIds.put(R.id.editTextPermanentBarangay, 46);
    sViewsWithIds.put(R.id.editTextPermanentCity, 47);
    sViewsWithIds.put(R.id.editTextPermanentHouseNo, 48);
    sViewsWithIds.put(R.id.editTextPermanentProvince, 49);
    sViewsWithIds.put(R.id.editTextPermanentStreet, 50);
    sViewsWithIds.put(R.id.editTextPermanentSubdivision, 51);
    sViewsWithIds.put(R.id.editTextPermanentZipCode, 52);
    sViewsWithIds.put(R.id.editTextPhilHealth, 53);
    sViewsWithIds.put(R.id.editTextPlaceOfBirth, 54);
    sViewsWithIds.put(R.id.editTextResidentialBarangay, 55);
    sViewsWithIds.put(R.id.editTextResidentialCity, 56);
    sViewsWithIds.put(R.id.editTextResidentialHouseNo, 57);
    sViewsWithIds.put(R.id.editTextResidentialProvince, 58);
    sViewsWithIds.put(R.id.editTextResidentialStreet, 59);
    sViewsWithIds.put(R.id.editTextResidentialSubdivision, 60);
    sViewsWithIds.put(R.id.editTextResidentialZipCode, 61);
    sViewsWithIds.put(R.id.editTextSSS, 62);
    sViewsWithIds.put(R.id.editTextSecondaryCourse, 63);
    sViewsWithIds.put(R.id.editTextSecondaryFrom, 64);
    sViewsWithIds.put(R.id.editTextSecondaryGraduated, 65);
    sViewsWithIds.put(R.id.editTextSecondarySchool, 66);
    sViewsWithIds.put(R.id.editTextSecondaryTo, 67);
    sViewsWithIds.put(R.id.editTextSex, 68);
    sViewsWithIds.put(R.id.editTextSpouseBusinessAddress, 69);
    sViewsWithIds.put(R.id.editTextSpouseEmployer, 70);
    sViewsWithIds.put(R.id.editTextSpouseFirstName, 71);
    sViewsWithIds.put(R.id.editTextSpouseMiddleName, 72);
    sViewsWithIds.put(R.id.editTextSpouseOccupation, 73);
    sViewsWithIds.put(R.id.editTextSpouseSurname, 74);
    sViewsWithIds.put(R.id.editTextSpouseTelephone, 75);
    sViewsWithIds.put(R.id.editTextSurname, 76);
    sViewsWithIds.put(R.id.editTextTIN, 77);
    sViewsWithIds.put(R.id.editTextWeight, 78);
    // Slots 79 to 87 are containers. All are LinearLayout except 80, layoutDualCitizenshipCountry,
    // which is cast to TextInputLayout despite sharing its prefix with the LinearLayouts around
    // it.
    sViewsWithIds.put(R.id.layoutChildrenContainer, 79);
    sViewsWithIds.put(R.id.layoutDualCitizenshipCountry, 80);
    sViewsWithIds.put(R.id.layoutDualCitizenshipDetails, 81);
    sViewsWithIds.put(R.id.layoutWorkExperienceContainer, 82);
    sViewsWithIds.put(R.id.linearLayoutCivilServiceContainer, 83);
    sViewsWithIds.put(R.id.linearLayoutLearningDevelopmentContainer, 84);
    sViewsWithIds.put(R.id.linearLayoutOtherInformationContainer, 85);
    sViewsWithIds.put(R.id.linearLayoutReferencesContainer, 86);
    sViewsWithIds.put(R.id.linearLayoutVoluntaryWorkContainer, 87);
    // Slots 88 and 89 are RadioButton fields, and 90 and 91 are the title TextViews. Slot 91 is
    // the highest, which sets the array size of 92 below.
    sViewsWithIds.put(R.id.radioButtonByBirth, 88);
    sViewsWithIds.put(R.id.radioButtonByNaturalization, 89);
    sViewsWithIds.put(R.id.textViewSubtitle, 90);
    sViewsWithIds.put(R.id.textViewTitle, 91);
  }

  /**
   * The root sits in slot 0, and here it is a ScrollView, unlike the LinearLayout roots of the
   * list and login layouts.
   */
  @NonNull
  private final android.widget.ScrollView mboundView0;

  /**
   * -1 sets every bit, so the binding reports pending work from construction, before invalidateAll
   * narrows the flags to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentPdsFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 92 is the root at slot 0 plus the 91 table entries. Adding an id to the table means raising
    // this count and adding a matching cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 92, sIncludes, sViewsWithIds));
  }

  private FragmentPdsFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0, so no fields are observed. The arguments run in slot order 1 to
    // 91 and must stay aligned with the table, because each cast trusts its slot to hold the type
    // that the superclass parameter at that position expects.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (android.widget.CheckBox) bindings[10]
        , (android.widget.CheckBox) bindings[11]
        , (com.google.android.material.textfield.TextInputEditText) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[13]
        , (com.google.android.material.textfield.TextInputEditText) bindings[14]
        , (com.google.android.material.textfield.TextInputEditText) bindings[15]
        , (com.google.android.material.textfield.TextInputEditText) bindings[16]
        , (com.google.android.material.textfield.TextInputEditText) bindings[17]
        , (com.google.android.material.textfield.TextInputEditText) bindings[18]
        , (com.google.android.material.textfield.TextInputEditText) bindings[19]
        , (com.google.android.material.textfield.TextInputEditText) bindings[20]
        , (com.google.android.material.textfield.TextInputEditText) bindings[21]
        , (com.google.android.material.textfield.TextInputEditText) bindings[22]
        , (com.google.android.material.textfield.TextInputEditText) bindings[23]
        , (com.google.android.material.textfield.TextInputEditText) bindings[24]
        , (com.google.android.material.textfield.TextInputEditText) bindings[25]
        , (com.google.android.material.textfield.TextInputEditText) bindings[26]
        , (com.google.android.material.textfield.TextInputEditText) bindings[27]
        , (com.google.android.material.textfield.TextInputEditText) bindings[28]
        , (com.google.android.material.textfield.TextInputEditText) bindings[29]
        , (com.google.android.material.textfield.TextInputEditText) bindings[30]
        , (com.google.android.material.textfield.TextInputEditText) bindings[31]
        , (com.google.android.material.textfield.TextInputEditText) bindings[32]
        , (com.google.android.material.textfield.TextInputEditText) bindings[33]
        , (com.google.android.material.textfield.TextInputEditText) bindings[34]
        , (com.google.android.material.textfield.TextInputEditText) bindings[35]
        , (com.google.android.material.textfield.TextInputEditText) bindings[36]
        , (com.google.android.material.textfield.TextInputEditText) bindings[37]
        , (com.google.android.material.textfield.TextInputEditText) bindings[38]
        , (com.google.android.material.textfield.TextInputEditText) bindings[39]
        , (com.google.android.material.textfield.TextInputEditText) bindings[40]
        , (com.google.android.material.textfield.TextInputEditText) bindings[41]
        , (com.google.android.material.textfield.TextInputEditText) bindings[42]
        , (com.google.android.material.textfield.TextInputEditText) bindings[43]
        , (com.google.android.material.textfield.TextInputEditText) bindings[44]
        , (com.google.android.material.textfield.TextInputEditText) bindings[45]
        , (com.google.android.material.textfield.TextInputEditText) bindings[46]
        , (com.google.android.material.textfield.TextInputEditText) bindings[47]
        , (com.google.android.material.textfield.TextInputEditText) bindings[48]
        , (com.google.android.material.textfield.TextInputEditText) bindings[49]
        , (com.google.android.material.textfield.TextInputEditText) bindings[50]
        , (com.google.android.material.textfield.TextInputEditText) bindings[51]
        , (com.google.android.material.textfield.TextInputEditText) bindings[52]
        , (com.google.android.material.textfield.TextInputEditText) bindings[53]
        , (com.google.android.material.textfield.TextInputEditText) bindings[54]
        , (com.google.android.material.textfield.TextInputEditText) bindings[55]
        , (com.google.android.material.textfield.TextInputEditText) bindings[56]
        , (com.google.android.material.textfield.TextInputEditText) bindings[57]
        , (com.google.android.material.textfield.TextInputEditText) bindings[58]
        , (com.google.android.material.textfield.TextInputEditText) bindings[59]
        , (com.google.android.material.textfield.TextInputEditText) bindings[60]
        , (com.google.android.material.textfield.TextInputEditText) bindings[61]
        , (com.google.android.material.textfield.TextInputEditText) bindings[62]
        , (com.google.android.material.textfield.TextInputEditText) bindings[63]
        , (com.google.android.material.textfield.TextInputEditText) bindings[64]
        , (com.google.android.material.textfield.TextInputEditText) bindings[65]
        , (com.google.android.material.textfield.TextInputEditText) bindings[66]
        , (com.google.android.material.textfield.TextInputEditText) bindings[67]
        , (com.google.android.material.textfield.TextInputEditText) bindings[68]
        , (com.google.android.material.textfield.TextInputEditText) bindings[69]
        , (com.google.android.material.textfield.TextInputEditText) bindings[70]
        , (com.google.android.material.textfield.TextInputEditText) bindings[71]
        , (com.google.android.material.textfield.TextInputEditText) bindings[72]
        , (com.google.android.material.textfield.TextInputEditText) bindings[73]
        , (com.google.android.material.textfield.TextInputEditText) bindings[74]
        , (com.google.android.material.textfield.TextInputEditText) bindings[75]
        , (com.google.android.material.textfield.TextInputEditText) bindings[76]
        , (com.google.android.material.textfield.TextInputEditText) bindings[77]
        , (com.google.android.material.textfield.TextInputEditText) bindings[78]
        , (android.widget.LinearLayout) bindings[79]
        , (com.google.android.material.textfield.TextInputLayout) bindings[80]
        , (android.widget.LinearLayout) bindings[81]
        , (android.widget.LinearLayout) bindings[82]
        , (android.widget.LinearLayout) bindings[83]
        , (android.widget.LinearLayout) bindings[84]
        , (android.widget.LinearLayout) bindings[85]
        , (android.widget.LinearLayout) bindings[86]
        , (android.widget.LinearLayout) bindings[87]
        , (android.widget.RadioButton) bindings[88]
        , (android.widget.RadioButton) bindings[89]
        , (android.widget.TextView) bindings[90]
        , (android.widget.TextView) bindings[91]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // The mapper chose this class by the root's layout/fragment_pds_form_0 tag. Clearing it here
    // and then calling setRootTag leaves the root tagged with this binding instead.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough, since with no variables there is nothing else to mark.
        mDirtyFlags = 0x1L;
    }
    // Asks the base class to run executeBindings, which clears the bit set above.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Uses the same lock as invalidateAll and executeBindings, so the read sees their last write.
    // It returns true from construction until executeBindings first runs.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and keeps nothing, so setting a variable on this binding never
    // changes a view.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed here, so a change report never leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are snapshotted and cleared under the lock. The snapshot goes unused because no
    // view property depends on it, so a bind only resets the pending state.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
