// Kinds of DispatchTask that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved by J3 (session 6, wave J) from app/reporting/DispatchTask.java: kinds 1, 5 and the default branch of run().
// Kinds 5 and default: no file constructs them (ScanController builds 0, 2, 3, 4; LocationFetchTask builds 1).
// Kind 1: its only constructor calls are in LocationFetchTask, which only ReportUseCaseTask and GadgetReportTask
// construct; those are built only by ScanController/DispatchTask, and no file constructs ScanController (addendum 2).
// The branches use PermissionChecker.checkPermissions()/platform, Logger2.tag, PrefsEditor and
// PlatformStarter.tokenStore, which exist nowhere (ScanController.permissionChecker is never assigned).

// Imports these branches used in DispatchTask.java:
// import c40.LogTag;
// import app.logging.Logger2;
// import app.permissions.PermissionChecker;
// import app.platform.PlatformStarter;
// import app.prefs.PrefsEditor;

      case 1:
        ScanController scanController2 = this.controller;

        if (scanController2.permissionChecker != null) {
          PermissionChecker permissionChecker = scanController2.permissionChecker;
          permissionChecker.checkPermissions();
          if (Logger2.isLoggable(3)) {
            Logger2.logWithCaller(3, "Some or all needed permissions disabled.", null);
          }
        }
        return;
      case 5:
        ScanController scanController6 = this.controller;
        if (scanController6.permissionChecker != null) {
          PermissionChecker permissionChecker2 = scanController6.permissionChecker;
          permissionChecker2.checkPermissions();
          if (Logger2.isLoggable(3)) {
            Logger2.logWithCaller(3, "Some or all needed permissions disabled.", null);
          }
        }
        return;
      // The token is cleared before the restart so the restart has to fetch a new one. Nothing
      // happens when permissionChecker is null.
      default:
        ScanController scanController7 = this.controller;
        PermissionChecker permissionChecker3 = scanController7.permissionChecker;
        if (permissionChecker3 != null) {
          permissionChecker3.checkPermissions();
          PlatformStarter platformStarter = (PlatformStarter) permissionChecker3.platform;
          LogTag logTag = Logger2.tag;
          if (Logger2.isLoggable(5)) {
            Logger2.logWithCaller(5, "Platform auth token invalid. Restarting to fetch new token.", null);
          }
          ((PrefsEditor) platformStarter.tokenStore.value).setAuthToken(null);
          PlatformStarter.restart(platformStarter);
        }
