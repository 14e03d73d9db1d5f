/*
 * Runs the app. At start it chooses between a trial-and-purchase form and the activated startup,
 * steps through two splash screens to the graphical home menu, and then switches the display
 * between screens as they call back into it. Activation is handled by licenseManager, and a
 * polling loop in run redraws the trial form when the activation status changes. Trials are
 * counted in recordDb, and starting one lowers the stored count and replays the same splash
 * sequence that the activated path uses. The two-step choice of start and end station lives in
 * selectionForm, startStation and endStation until the search screen is built.
 */
package selledor;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import unnamed.ActivationController;

public class miniBusMIDlet extends MIDlet implements Runnable, CommandListener, ItemStateListener {

    /**
     * The store is opened here, before startApp, so showMainForm can already show the stored trial
     * count. The worker thread is only created here and is started in startApp when the app is not
     * activated.
     */
    public miniBusMIDlet() {
        worker = new Thread(this);
        recordDb = new RecordDb(this);

    }
    Command buyCommand = new Command("購買", Command.SCREEN, 1);
    Command trialCommand = new Command("試用", Command.OK, 1);
    Command continueCommand = new Command("繼續", Command.OK, 1);
    Command backCommand = new Command("Back", Command.BACK, 1);
    Command menuCommand = new Command("選單", Command.SCREEN, 2);
    Form mainForm = new Form("mini生活軟件");
    /**
     * Loop flag for run. It is cleared once the activation status changes or a trial is started.
     */
    boolean running = true;
    Thread worker;
    private MainCanvas mainCanvas;
    public RouteData routeData;
    public StationTable stationTable;
    private RouteSearchList resultScreen;
    private RouteListScreen routeScreen;
    private TransferList infoScreen;
    public LocationPickerForm selectionForm;
    public String startStation;
    public String endStation;
    public Displayable lastScreen;
    public Displayable previousScreen;
    public Display display;
    public RecordDb recordDb;
    /**
     * Counts finished splash screens; advanceStartup raises it and picks the next screen from its
     * value.
     */
    private int startupStep = 0;
    private boolean specialPhone = false;

    public void startApp() {
        String vendorModel = "Z710i";
        String microeditionPlatform = "microedition.platform";
        String microeditionLocale = "microedition.locale";
        String platName = System.getProperty(microeditionPlatform);
        String localeName = System.getProperty(microeditionLocale);
        if (platName.indexOf(vendorModel) > 0) {
            if (localeName.equals("zh-HK") || localeName.equals("en")) {
                specialPhone = true;
            }
        }

        // The controller must be initialised before isActivated is read. The result is cached in
        // licensed, which run later compares against.
        licenseManager.initialize(this, null);

        licensed = licenseManager.isActivated();

        if (!licensed) {
            showMainForm();
            worker.start();
        } else {
            previousScreen = Display.getDisplay(this).getCurrent();
            Display.getDisplay(this).setCurrent(new SplashCanvas(this, "/mobilesoft.png", 255, 255, 255));
        }
        // Set on both paths, since showLicenceMenu and the last branch of commandAction both use
        // display.
        display = Display.getDisplay(this);
        licenseManager.setCurrentScreen(mainForm);
    }

    public void pauseApp() {
        previousScreen = Display.getDisplay(this).getCurrent();
    }

    public void destroyApp(boolean unconditional) {
    }

    private void quit() {
        destroyApp(false);
        notifyDestroyed();
    }

    public void run() {
        while (running) {
            // Checks every 100 ms. When activation differs from the value cached at start, the
            // trial form is shown again and the loop stops.
            if (licensed != licenseManager.isActivated()) {
                showMainForm();
                running = false;
            }

            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
        }
    }

    void startWorker() {
        new Thread(this).start();
    }

    void advanceStartup() {
        startupStep++;
        // Step 1 follows the first splash: a second splash is shown and the store is reopened,
        // since the trial path closes it before that splash. Step 2 follows the second splash and
        // opens the home menu; any later call does nothing.
        switch (startupStep) {
            case 1:
                Display.getDisplay(this).setCurrent(new SplashCanvas(this, "/minibus/image/minibus.png", 164, 164, 164));
                recordDb = new RecordDb(this);
                break;
            case 2:
                showMainCanvas();
                break;
        }
    }

    void showMainCanvas() {
        // Station and route tables are loaded before the home menu is built, since the route list
        // reads routeData as soon as it is created.
        stationTable = new StationTable();
        stationTable.loadStations();
        routeData = new RouteData();
        routeData.loadRoutes();
        mainCanvas = new MainCanvas(this);
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    void showSelectionForm() {
        // The last argument is the step number read back as index: 1 for the start station, 2 for
        // the end station. Registering this MIDlet as listener lets itemStateChanged refill the
        // location list when the district changes.
        selectionForm = new LocationPickerForm(this, "1.請選擇起點：", "下一步", 1);
        Display.getDisplay(this).setCurrent(selectionForm);
        mainCanvas.setFullScreenMode(false);
        selectionForm.setItemStateListener(this);
    }

    void showMenu() {
        Display.getDisplay(this).setCurrent(new MenuScreen(this));
        mainCanvas.setFullScreenMode(false);
    }

    void showRouteList() {
        mainCanvas.setFullScreenMode(false);
        routeScreen = new RouteListScreen(this, 0, 1);
        Display.getDisplay(this).setCurrent(routeScreen);

    }

    void showHelp() {
        mainCanvas.setFullScreenMode(false);
        Display.getDisplay(this).setCurrent(new DetailForm(this, "使用說明", "help.txt"));
    }

    void showAbout() {
        Display.getDisplay(this).setCurrent(new AboutForm(this));
        mainCanvas.setFullScreenMode(false);
    }

    void exitApp() {
        quit();
    }

    void showMainFullscreen() {
        mainCanvas.setFullScreenMode(true);
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    void handleStartSelection() {
        // Step 1 stores the chosen start and replaces the form with a new step-2 form. Step 2
        // stores the end and runs the search. Any other index does nothing.
        if (selectionForm.index == 1) {
            startStation = selectionForm.locationGroup.getString(selectionForm.locationGroup.getSelectedIndex());
            selectionForm = new LocationPickerForm(this, "2.請選擇終點：", "搜尋", 2);

            Display.getDisplay(this).setCurrent(selectionForm);
            selectionForm.setItemStateListener(this);
        } else if (selectionForm.index == 2) {
            endStation = selectionForm.locationGroup.getString(selectionForm.locationGroup.getSelectedIndex());
            showSearchResult();
        }
    }

    void handleBackFromSelection() {
        if (selectionForm.index == 1) {
            mainCanvas.setFullScreenMode(true);
            Display.getDisplay(this).setCurrent(mainCanvas);
        } else if (selectionForm.index == 2) {
            // Going back from step 2 builds a fresh step-1 form, so the start station must be
            // picked again.
            selectionForm = new LocationPickerForm(this, "1.請選擇起點：", "下一步", 1);

            Display.getDisplay(this).setCurrent(selectionForm);
            mainCanvas.setFullScreenMode(false);
            selectionForm.setItemStateListener(this);
        }
    }

    void showSearchResult() {
        resultScreen = new RouteSearchList(this);
        // Searches begin at offset 0 on page 1; later pages come through showResultByName and
        // showResultByIndex.
        resultScreen.searchTransfer(0, 1, startStation, endStation);
        Display.getDisplay(this).setCurrent(resultScreen);

    }

    void backToMain() {
        mainCanvas.setFullScreenMode(true);
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    void showStopResult(String keyword, int searchMode) {
        resultScreen = new RouteSearchList(this);
        resultScreen.searchStops(0, 1, keyword, searchMode);
        Display.getDisplay(this).setCurrent(resultScreen);
    }

    void returnToMainCanvas() {
        mainCanvas.setFullScreenMode(true);
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    void returnToMainFromInfo() {
        mainCanvas.setFullScreenMode(true);
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    void showRoutePage(int offset, int pageNumber) {
        routeScreen = new RouteListScreen(this, offset, pageNumber);
        Display.getDisplay(this).setCurrent(routeScreen);
    }

    void showInfoMessage(int routeIndex) {
        // lastScreen is set before the detail form opens so restorePreviousScreen returns to the
        // list that opened it. showResultMessage and showInfoPage do the same for their own lists.
        lastScreen = routeScreen;
        Display.getDisplay(this).setCurrent(new DetailForm(this, routeIndex));
    }

    void showStartMenu() {
        Display.getDisplay(this).setCurrent(new MenuScreen(this));
    }

    void resumeSelection() {
        Display.getDisplay(this).setCurrent(selectionForm);
    }

    void showResultByIndex(int startIndex, int pageNo, String keyword, int searchMode) {
        resultScreen = new RouteSearchList(this);
        resultScreen.searchStops(startIndex, pageNo, keyword, searchMode);
        Display.getDisplay(this).setCurrent(resultScreen);
    }

    void showResultByName(int startIndex, int pageNo, String startName, String endName) {
        resultScreen = new RouteSearchList(this);
        resultScreen.searchTransfer(startIndex, pageNo, startName, endName);
        Display.getDisplay(this).setCurrent(resultScreen);
    }

    void showResultMessage(int routeIndex) {
        lastScreen = resultScreen;
        Display.getDisplay(this).setCurrent(new DetailForm(this, routeIndex));
    }

    void restorePreviousScreen() {
        Display.getDisplay(this).setCurrent(lastScreen);
    }

    void showAlert(String msg) {
        Alert alert = new Alert("注意", msg, null, AlertType.INFO);
        // With no timeout the alert stays until the user dismisses it, and the display then
        // returns to the screen that was current before it.
        alert.setTimeout(Alert.FOREVER);
        Display.getDisplay(this).setCurrent(alert);
    }

    public void itemStateChanged(Item item) {
        int district = selectionForm.districtGroup.getSelectedIndex();
        String[] places = selectionForm.locationNames[district];
        // Comparing first entries tells whether the list already holds this district's places. For
        // example, if the list shows district 0's names and district 2 is picked, the first names
        // differ and the list is refilled. This assumes the list is not empty and that no two
        // districts share a first name.
        if (!selectionForm.locationGroup.getString(0).equals(places[0])) {
            // Whichever item is reported (a phone may report a popup as it opens, before the pick),
            // a location list that is not the chosen district's is refilled in place, so that it
            // stays the form's second item and its own popup, if open, shows the new places.
            selectionForm.locationGroup.deleteAll();
            for (int i = 0; i < places.length; i++) {
                selectionForm.locationGroup.append(places[i], null);
            }
        }
        Object startStation = null;
    }

    void showInfo(String startName, String endName, String transferName) {
        infoScreen = new TransferList(this, startName, endName, transferName);

        Display.getDisplay(this).setCurrent(infoScreen);
    }

    void showResultScreen() {
        Display.getDisplay(this).setCurrent(resultScreen);
    }

    void showInfoPage(int routeIndex) {
        lastScreen = infoScreen;
        Display.getDisplay(this).setCurrent(new DetailForm(this, routeIndex));
    }

    public void commandAction(Command c, Displayable d) {
        String label = c.getLabel();

        // Quit and buy are matched by label, so any command with those labels acts here, whichever
        // screen sent it.
        if (label.equals("離開")) {
            quit();
        } else if (label.equals("購買")) {
            purchase();
        } else if ((c == trialCommand) || (c == continueCommand)) {
            
            // A trial stops the polling loop, writes the lowered count, closes the store and
            // resets startupStep. The splash shown next then runs the same two-step startup as the
            // activated path, with advanceStartup reopening the store. With no trials left, only
            // the pressed command is removed.
            if (recordDb.getTrialCount() > 0) {
                running = false;

                recordDb.setTrialCount((recordDb.getTrialCount() - 1));
                recordDb.closeStore();

                previousScreen = Display.getDisplay(this).getCurrent();
                startupStep = 0;
                Display.getDisplay(this).setCurrent(new SplashCanvas(this, "/mobilesoft.png", 255, 255, 255)); //<---will call main program
            } else {
                mainForm.removeCommand(c);
            }
        } else if (c == menuCommand) {
            showLicenceMenu();
        } else {
            // The cast assumes the current screen is the List from showLicenceMenu. Its row 0
            // resumes the controller's flow when activated and otherwise opens the controller's
            // current screen.
            List menu = (List) display.getCurrent();
            switch (menu.getSelectedIndex()) {
                case 0:
                    if (licensed) {
                        continueTrial();
                    } else {
                        startTrial();
                    }
                    break;
                case 1:
                    showMainForm();
                    break;
                case 2:
                    register();
                    break;
                case 3:
                    purchase();
                    break;
                case 4:
                    licenseManager.showStatus();
                    break;
            }
        }


    }

    public void showMainForm() {
        if (!licensed) {
            // The form is cleared and refilled on each call so the text shows the current count.
            // Adding a command it already holds has no effect, so repeated calls add no
            // duplicates. The trial command is left off once no trials remain.
            mainForm.deleteAll();
            mainForm.append(new StringBuffer("多謝選擇mini生活軟件，你有").append(recordDb.getTrialCount()).append("次試用機會，或按購買鍵選購本軟件。").toString());
            mainForm.addCommand(buyCommand);
            if (recordDb.getTrialCount() > 0) {
                mainForm.addCommand(trialCommand);
            }
            mainForm.addCommand(menuCommand);

            mainForm.setCommandListener(this);
            display = Display.getDisplay(this);
            display.setCurrent(mainForm);
        }
    }

    /**
     * The List that the last branch of commandAction reads, its rows in the positions it switches on.
     */
    void showLicenceMenu() {
        // Row 0 is labelled continue or trial according to licensed, matching what commandAction
        // does for that row.
        List menu = new List(mainForm.getTitle(), List.IMPLICIT, new String[] {
                (licensed ? continueCommand : trialCommand).getLabel(), "主頁", "登記", buyCommand.getLabel(), "關於"}, null);
        menu.setCommandListener(this);
        display.setCurrent(menu);
    }

    public void startTrial() {
        licenseManager.showCurrentScreen();
    }

    public void register() {
        licenseManager.resumeFlow();
    }

    public void continueTrial() {
        licenseManager.resumeFlow();
    }

    public void purchase() {
        licenseManager.showCurrentScreen();
    }
    public boolean licensed;
    /**
     * Built during field initialisation, before the constructor body runs, so it exists by the
     * time startApp calls initialize.
     */
    public ActivationController licenseManager = new ActivationController(0x65);
}
