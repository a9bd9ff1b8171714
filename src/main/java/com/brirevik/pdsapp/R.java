package com.brirevik.pdsapp;

public final class R {
  private R() {}

  public static final class color {
    public static int accent_blue = 0x7f050019;

    public static int accent_emerald = 0x7f05001a;

    public static int accent_purple = 0x7f05001d;

    public static int accent_teal = 0x7f05001e;

    public static int black = 0x7f050025;

    public static int bottom_nav_colors = 0x7f050026;

    public static int error_50 = 0x7f05006e;

    public static int error_500 = 0x7f05006f;

    public static int error_700 = 0x7f050070;

    public static int gray_100 = 0x7f050075;

    public static int gray_200 = 0x7f050076;

    public static int gray_300 = 0x7f050077;

    public static int gray_400 = 0x7f050078;

    public static int gray_50 = 0x7f050079;

    public static int gray_500 = 0x7f05007a;

    public static int gray_600 = 0x7f05007b;

    public static int gray_700 = 0x7f05007c;

    public static int gray_800 = 0x7f05007d;

    public static int gray_900 = 0x7f05007e;

    public static int info_50 = 0x7f050081;

    public static int info_500 = 0x7f050082;

    public static int info_700 = 0x7f050083;

    public static int purple_200 = 0x7f05031c;

    public static int purple_500 = 0x7f05031d;

    public static int purple_700 = 0x7f05031e;

    public static int royal_blue_100 = 0x7f050321;

    public static int royal_blue_200 = 0x7f050322;

    public static int royal_blue_300 = 0x7f050323;

    public static int royal_blue_400 = 0x7f050324;

    public static int royal_blue_50 = 0x7f050325;

    public static int royal_blue_500 = 0x7f050326;

    public static int royal_blue_600 = 0x7f050327;

    public static int royal_blue_700 = 0x7f050328;

    public static int royal_blue_800 = 0x7f050329;

    public static int royal_blue_900 = 0x7f05032a;

    public static int success_50 = 0x7f05032f;

    public static int success_500 = 0x7f050330;

    public static int success_700 = 0x7f050331;

    public static int surface_primary = 0x7f050332;

    public static int surface_secondary = 0x7f050333;

    public static int surface_tertiary = 0x7f050334;

    public static int teal_200 = 0x7f05033b;

    public static int teal_700 = 0x7f05033c;

    public static int text_disabled = 0x7f05033d;

    public static int text_primary = 0x7f05033e;

    public static int text_secondary = 0x7f05033f;

    public static int text_tertiary = 0x7f050340;

    public static int warning_50 = 0x7f050343;

    public static int warning_500 = 0x7f050344;

    public static int warning_700 = 0x7f050345;

    public static int white = 0x7f050346;

    private color() {}
  }

  public static final class drawable {
    public static int card_background_modern = 0x7f070082;

    public static int child_row_background = 0x7f070083;

    public static int circle_background = 0x7f070084;

    public static int circular_background = 0x7f070085;

    public static int circular_profile_background = 0x7f070086;

    public static int email_background = 0x7f07009f;

    public static int gradient_background = 0x7f0700a2;

    public static int ic_add = 0x7f0700a3;

    public static int ic_arrow_back = 0x7f0700a4;

    public static int ic_arrow_forward = 0x7f0700a6;

    public static int ic_calendar = 0x7f0700a7;

    public static int ic_camera = 0x7f0700ae;

    public static int ic_copy = 0x7f0700b1;

    public static int ic_delete = 0x7f0700b2;

    public static int ic_document = 0x7f0700b3;

    public static int ic_edit = 0x7f0700b4;

    public static int ic_email = 0x7f0700b5;

    public static int ic_home = 0x7f0700b6;

    public static int ic_info = 0x7f0700b7;

    public static int ic_launcher_background = 0x7f0700b9;

    public static int ic_launcher_foreground = 0x7f0700ba;

    public static int ic_list = 0x7f0700bb;

    public static int ic_lock = 0x7f0700bc;

    public static int ic_logout = 0x7f0700bd;

    public static int ic_notification = 0x7f0700c5;

    public static int ic_person = 0x7f0700c9;

    public static int ic_phone = 0x7f0700ca;

    public static int ic_send = 0x7f0700cc;

    public static int ic_settings = 0x7f0700cd;

    public static int ic_sync = 0x7f0700ce;

    public static int ic_visibility = 0x7f0700cf;

    public static int ic_work = 0x7f0700d0;

    public static int rounded_info_background = 0x7f07011a;

    public static int table_header_background = 0x7f07011b;

    public static int table_row_background = 0x7f07011c;

    public static int version_background = 0x7f070120;

    private drawable() {}
  }

  public static final class id {
    public static int bottom_navigation = 0x7f080064;

    public static int btnAccept = 0x7f08006e;

    public static int btnDecline = 0x7f08006f;

    public static int btnLogin = 0x7f080070;

    public static int btnLogout = 0x7f080071;

    public static int btnSignUp = 0x7f080072;

    public static int buttonAddChild = 0x7f080073;

    public static int buttonAddCivilService = 0x7f080074;

    public static int buttonAddLearningDevelopment = 0x7f080075;

    public static int buttonAddOtherInformation = 0x7f080076;

    public static int buttonAddReference = 0x7f080077;

    public static int buttonAddVoluntaryWork = 0x7f080078;

    public static int buttonAddWorkExperience = 0x7f080079;

    public static int buttonCancel = 0x7f08007a;

    public static int buttonDeleteRecord = 0x7f08007b;

    public static int buttonNextRecord = 0x7f08007c;

    public static int buttonPreviousRecord = 0x7f08007e;

    public static int buttonRemoveChild = 0x7f08007f;

    public static int buttonRemoveCivilService = 0x7f080080;

    public static int buttonRemoveLearningDevelopment = 0x7f080081;

    public static int buttonRemoveOtherInformation = 0x7f080082;

    public static int buttonRemoveReference = 0x7f080083;

    public static int buttonRemoveVoluntaryWork = 0x7f080084;

    public static int buttonRemoveWorkExperience = 0x7f080085;

    public static int buttonResetDatabase = 0x7f080086;

    public static int buttonSameAsResidential = 0x7f080087;

    public static int buttonSave = 0x7f080088;

    public static int buttonSubmit = 0x7f080089;

    public static int buttonTakePhoto = 0x7f08008a;

    public static int buttonViewRecord = 0x7f08008b;

    public static int cardAppVersion = 0x7f08008f;

    public static int cardLogout = 0x7f080090;

    public static int cardSettings = 0x7f080091;

    public static int cardSubmitApplicationSlip = 0x7f080092;

    public static int cardUserProfile = 0x7f080093;

    public static int cbTermsAndCondition = 0x7f080095;

    public static int checkBoxDualCitizenship = 0x7f08009e;

    public static int checkBoxFilipino = 0x7f08009f;

    public static int dashboardActivity = 0x7f0800bb;

    public static int editTextAddress = 0x7f0800df;

    public static int editTextAgencyEmployeeNo = 0x7f0800e0;

    public static int editTextBirthDate = 0x7f0800e1;

    public static int editTextBloodType = 0x7f0800e2;

    public static int editTextChildBirthday = 0x7f0800e3;

    public static int editTextChildName = 0x7f0800e4;

    public static int editTextCivilStatus = 0x7f0800e5;

    public static int editTextCollegeCourse = 0x7f0800e6;

    public static int editTextCollegeFrom = 0x7f0800e7;

    public static int editTextCollegeGraduated = 0x7f0800e8;

    public static int editTextCollegeSchool = 0x7f0800e9;

    public static int editTextCollegeTo = 0x7f0800ea;

    public static int editTextConductedBy = 0x7f0800eb;

    public static int editTextDateFrom = 0x7f0800ec;

    public static int editTextDateOfExamination = 0x7f0800ed;

    public static int editTextDateOfValidity = 0x7f0800ee;

    public static int editTextDateTo = 0x7f0800ef;

    public static int editTextDepartment = 0x7f0800f0;

    public static int editTextDistinctions = 0x7f0800f1;

    public static int editTextDualCitizenshipCountry = 0x7f0800f2;

    public static int editTextElementaryCourse = 0x7f0800f3;

    public static int editTextElementaryFrom = 0x7f0800f4;

    public static int editTextElementaryGraduated = 0x7f0800f5;

    public static int editTextElementarySchool = 0x7f0800f6;

    public static int editTextElementaryTo = 0x7f0800f7;

    public static int editTextEligibilityType = 0x7f0800f8;

    public static int editTextEmailAddress = 0x7f0800f9;

    public static int editTextFatherBirthDate = 0x7f0800fa;

    public static int editTextFatherFirstName = 0x7f0800fb;

    public static int editTextFatherMiddleName = 0x7f0800fc;

    public static int editTextFatherSurname = 0x7f0800fd;

    public static int editTextFirstName = 0x7f0800fe;

    public static int editTextGSIS = 0x7f0800ff;

    public static int editTextGovernmentID = 0x7f080100;

    public static int editTextGovernmentService = 0x7f080101;

    public static int editTextHeight = 0x7f080102;

    public static int editTextIDDatePlace = 0x7f080103;

    public static int editTextIDNumber = 0x7f080104;

    public static int editTextLicenseNumber = 0x7f080105;

    public static int editTextMemberships = 0x7f080106;

    public static int editTextMiddleName = 0x7f080107;

    public static int editTextMobileNumber = 0x7f080108;

    public static int editTextMonthlySalary = 0x7f080109;

    public static int editTextMotherBirthDate = 0x7f08010a;

    public static int editTextMotherFirstName = 0x7f08010b;

    public static int editTextMotherMiddleName = 0x7f08010c;

    public static int editTextMotherSurname = 0x7f08010d;

    public static int editTextNumberOfHours = 0x7f08010e;

    public static int editTextOrganizationName = 0x7f08010f;

    public static int editTextPagIbig = 0x7f080110;

    public static int editTextPermanentBarangay = 0x7f080111;

    public static int editTextPermanentCity = 0x7f080112;

    public static int editTextPermanentHouseNo = 0x7f080113;

    public static int editTextPermanentProvince = 0x7f080114;

    public static int editTextPermanentStreet = 0x7f080115;

    public static int editTextPermanentSubdivision = 0x7f080116;

    public static int editTextPermanentZipCode = 0x7f080117;

    public static int editTextPhilHealth = 0x7f080118;

    public static int editTextPlaceOfBirth = 0x7f080119;

    public static int editTextPlaceOfExamination = 0x7f08011a;

    public static int editTextPosition = 0x7f08011b;

    public static int editTextPositionTitle = 0x7f08011c;

    public static int editTextRating = 0x7f08011d;

    public static int editTextReferenceAddress = 0x7f08011e;

    public static int editTextReferenceName = 0x7f08011f;

    public static int editTextReferenceTelNo = 0x7f080120;

    public static int editTextResidentialBarangay = 0x7f080121;

    public static int editTextResidentialCity = 0x7f080122;

    public static int editTextResidentialHouseNo = 0x7f080123;

    public static int editTextResidentialProvince = 0x7f080124;

    public static int editTextResidentialStreet = 0x7f080125;

    public static int editTextResidentialSubdivision = 0x7f080126;

    public static int editTextResidentialZipCode = 0x7f080127;

    public static int editTextSSS = 0x7f080128;

    public static int editTextSalaryGrade = 0x7f080129;

    public static int editTextSecondaryCourse = 0x7f08012a;

    public static int editTextSecondaryFrom = 0x7f08012b;

    public static int editTextSecondaryGraduated = 0x7f08012c;

    public static int editTextSecondarySchool = 0x7f08012d;

    public static int editTextSecondaryTo = 0x7f08012e;

    public static int editTextSex = 0x7f08012f;

    public static int editTextSpecialSkills = 0x7f080130;

    public static int editTextSpouseBusinessAddress = 0x7f080131;

    public static int editTextSpouseEmployer = 0x7f080132;

    public static int editTextSpouseFirstName = 0x7f080133;

    public static int editTextSpouseMiddleName = 0x7f080134;

    public static int editTextSpouseOccupation = 0x7f080135;

    public static int editTextSpouseSurname = 0x7f080136;

    public static int editTextSpouseTelephone = 0x7f080137;

    public static int editTextStatusAppointment = 0x7f080138;

    public static int editTextSurname = 0x7f080139;

    public static int editTextTIN = 0x7f08013a;

    public static int editTextTitle = 0x7f08013b;

    public static int editTextTypeOfLD = 0x7f08013c;

    public static int editTextWeight = 0x7f08013d;

    public static int etBirthDate = 0x7f080147;

    public static int etContactNo = 0x7f080148;

    public static int etEmail = 0x7f080149;

    public static int etFirstName = 0x7f08014a;

    public static int etLastName = 0x7f08014b;

    public static int etMiddleName = 0x7f08014c;

    public static int etMotherMaidenName = 0x7f08014d;

    public static int etPassword = 0x7f08014e;

    public static int etPasswordConfirmation = 0x7f08014f;

    public static int etSuffix = 0x7f080150;

    public static int etTitle = 0x7f080151;

    public static int fragment_container = 0x7f080163;

    public static int imageViewProfilePhoto = 0x7f08017e;

    public static int imageViewStatusIcon = 0x7f08017f;

    public static int layoutChildrenContainer = 0x7f08018c;

    public static int layoutDualCitizenshipCountry = 0x7f08018d;

    public static int layoutDualCitizenshipDetails = 0x7f08018e;

    public static int layoutEmptyState = 0x7f08018f;

    public static int layoutWorkExperienceContainer = 0x7f080190;

    public static int linearLayoutCivilServiceContainer = 0x7f080198;

    public static int linearLayoutLearningDevelopmentContainer = 0x7f080199;

    public static int linearLayoutOtherInformationContainer = 0x7f08019a;

    public static int linearLayoutReferencesContainer = 0x7f08019b;

    public static int linearLayoutVoluntaryWorkContainer = 0x7f08019c;

    public static int loginFragment = 0x7f0801a0;

    public static int main = 0x7f0801a3;

    public static int nav_graph = 0x7f0801e0;

    public static int nav_home = 0x7f0801e1;

    public static int nav_list = 0x7f0801e3;

    public static int nav_pds_form = 0x7f0801e4;

    public static int nav_profile = 0x7f0801e5;

    public static int radioButtonByBirth = 0x7f080220;

    public static int radioButtonByNaturalization = 0x7f080221;

    public static int recyclerViewRecords = 0x7f080224;

    public static int recyclerViewStatusRecords = 0x7f080225;

    public static int signupFragment = 0x7f08024c;

    public static int textViewContactNumber = 0x7f080286;

    public static int textViewDateTime = 0x7f080287;

    public static int textViewEmail = 0x7f080288;

    public static int textViewEmpty = 0x7f080289;

    public static int textViewFirstName = 0x7f08028a;

    public static int textViewLastName = 0x7f08028b;

    public static int textViewMiddleName = 0x7f08028c;

    public static int textViewPosition = 0x7f08028d;

    public static int textViewRecordCounter = 0x7f08028e;

    public static int textViewRecordDetails = 0x7f08028f;

    public static int textViewRecordName = 0x7f080290;

    public static int textViewRecordNumber = 0x7f080291;

    public static int textViewRecordsCount = 0x7f080292;

    public static int textViewStatus = 0x7f080293;

    public static int textViewSubtitle = 0x7f080294;

    public static int textViewTitle = 0x7f080295;

    public static int textViewUserEmail = 0x7f080296;

    public static int titleText = 0x7f0802a4;

    public static int tvAppVersion = 0x7f0802b5;

    public static int tvDialogVersion = 0x7f0802b6;

    public static int tvErrorMessage = 0x7f0802b7;

    public static int tvSignIn = 0x7f0802b8;

    public static int tvSignUp = 0x7f0802b9;

    public static int tvTermsText = 0x7f0802ba;

    public static int tvUserEmail = 0x7f0802bb;

    public static int tvUserName = 0x7f0802bc;

    public static int tvVersion = 0x7f0802bd;

    public static int tvVersionCode = 0x7f0802be;

    public static int tvVersionName = 0x7f0802bf;

    public static int welcomeText = 0x7f0802d0;

    private id() {}
  }

  public static final class layout {
    public static int activity_dashboard = 0x7f0b001c;

    public static int activity_main = 0x7f0b001d;

    public static int dialog_about = 0x7f0b0030;

    public static int dialog_position_input = 0x7f0b0031;

    public static int dialog_terms_and_conditions = 0x7f0b0032;

    public static int fragment_home = 0x7f0b0033;

    public static int fragment_list = 0x7f0b0034;

    public static int fragment_login = 0x7f0b0035;

    public static int fragment_notification = 0x7f0b0036;

    public static int fragment_pds_form = 0x7f0b0037;

    public static int fragment_profile = 0x7f0b0038;

    public static int fragment_signup = 0x7f0b0039;

    public static int item_child_row = 0x7f0b003c;

    public static int item_civil_service_row = 0x7f0b003d;

    public static int item_learning_development_row = 0x7f0b003e;

    public static int item_other_information_row = 0x7f0b003f;

    public static int item_record = 0x7f0b0040;

    public static int item_reference_row = 0x7f0b0041;

    public static int item_status_record = 0x7f0b0042;

    public static int item_status_record_card = 0x7f0b0043;

    public static int item_voluntary_work_row = 0x7f0b0044;

    public static int item_work_experience_row = 0x7f0b0045;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_navigation_menu = 0x7f0d0000;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_round = 0x7f0e0001;

    private mipmap() {}
  }

  public static final class navigation {
    public static int nav_graph = 0x7f0f0000;

    private navigation() {}
  }

  public static final class string {
    public static int about_app = 0x7f12001b;

    public static int app_name = 0x7f12001f;

    public static int app_version = 0x7f120020;

    public static int firebase_database_url = 0x7f12004f;

    public static int gcm_defaultSenderId = 0x7f120050;

    public static int google_api_key = 0x7f120051;

    public static int google_app_id = 0x7f120052;

    public static int google_crash_reporting_api_key = 0x7f120053;

    public static int google_storage_bucket = 0x7f120054;

    public static int project_id = 0x7f1200c3;

    public static int version = 0x7f1200cb;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_MyPDSApplication = 0x7f130078;

    public static int ButtonTheme_PDSApplication_Primary = 0x7f130120;

    public static int ButtonTheme_PDSApplication_Secondary = 0x7f130121;

    public static int CardTheme_PDSApplication = 0x7f130122;

    public static int TextInputTheme_PDSApplication = 0x7f13020f;

    public static int TextTheme_PDSApplication_Body1 = 0x7f130210;

    public static int TextTheme_PDSApplication_Body2 = 0x7f130211;

    public static int TextTheme_PDSApplication_Caption = 0x7f130212;

    public static int TextTheme_PDSApplication_Headline1 = 0x7f130213;

    public static int TextTheme_PDSApplication_Headline2 = 0x7f130214;

    public static int TextTheme_PDSApplication_Headline3 = 0x7f130215;

    public static int Theme_MyPDSApplication = 0x7f130280;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f150000;

    public static int data_extraction_rules = 0x7f150001;

    public static int file_paths = 0x7f150002;

    private xml() {}
  }
}
