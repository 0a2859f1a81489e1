/*
 * Launches an activity-result request for one registry key. launch looks up the key's request code
 * in the shared ResultRegistry's keyToCode map, records the key in the registry's launched list,
 * then passes the code, the contract and the input to dispatchLaunch. When no code exists for the
 * key, launch throws IllegalStateException before anything is recorded. For example, with "k"
 * mapped to 7, launch(x) adds "k" to launched and calls dispatchLaunch(7, contract, x).
 */
package app.activityresult;

import app.exec.ComposeHelpers;
import app.lifecycle.ResultRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ContractLauncher extends LauncherBase {
    public final String key;
    public final ComposeHelpers contract;
    /**
     * Selects a branch in launch, but case 0 and every other value run the same steps, so it does
     * not change the result.
     */
    public final int kind;
    public final ResultRegistry registry;

    public ContractLauncher(ResultRegistry registry2, String key, ComposeHelpers composeHelpers, int kind) {
        super();
        this.kind = kind;
        this.registry = registry2;
        this.key = key;
        this.contract = composeHelpers;
    }

    @Override
    public final void launch(Object obj) {
        switch (this.kind) {
            case 0:
                ResultRegistry resultRegistry = this.registry;
                ArrayList launched = resultRegistry.launched;
                LinkedHashMap keyToCode = resultRegistry.keyToCode;
                String launchKey = this.key;
                // A null here means keyToCode has no entry for this key, which sends launch to the
                // exception branch.
                Object code = keyToCode.get(launchKey);
                ComposeHelpers composeHelpers = this.contract;
                if (code != null) {
                    // Codes stored in keyToCode must be Number instances; any other type throws
                    // ClassCastException here, before the key is recorded.
                    int requestCode = ((Number) code).intValue();
                    // The key is recorded before dispatch. If dispatch fails, the catch takes it
                    // back out so launched does not keep a key whose launch never happened, and
                    // then rethrows.
                    launched.add(launchKey);
                    try {
                        resultRegistry.dispatchLaunch(requestCode, composeHelpers, obj);
                        return;
                    } catch (Exception e) {
                        launched.remove(launchKey);
                        throw e;
                    }
                } else {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + composeHelpers + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message.toString());
                }
            default:
                ResultRegistry resultRegistry2 = this.registry;
                ArrayList launched2 = resultRegistry2.launched;
                LinkedHashMap keyToCode2 = resultRegistry2.keyToCode;
                String launchKey2 = this.key;
                Object code2 = keyToCode2.get(launchKey2);
                ComposeHelpers composeHelpers2 = this.contract;
                if (code2 != null) {
                    int requestCode2 = ((Number) code2).intValue();
                    launched2.add(launchKey2);
                    try {
                        resultRegistry2.dispatchLaunch(requestCode2, composeHelpers2, obj);
                        return;
                    } catch (Exception e2) {
                        launched2.remove(launchKey2);
                        throw e2;
                    }
                } else {
                    String message2 = "Attempting to launch an unregistered ActivityResultLauncher with contract " + composeHelpers2 + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message2.toString());
                }
        }
    }

    public void unregister() {
        // Hands this launcher's key to the registry's removeKey; the launcher itself keeps no
        // state to clear.
        this.registry.removeKey(this.key);
    }
}
