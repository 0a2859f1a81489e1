package app.sharecode;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.i1_2;

import androidx.lifecycle.m0_2;

public final class DualChannelViewModel extends i1_2 {
    /**
     * Two separate m0_2 instances, each constructed with 1.
     */
    public final m0_2<OutputEvent> primaryFlow = new m0_2<>(1);
    public final m0_2<OutputEvent> secondaryFlow = new m0_2<>(1);

    /**
     * What the share-code screens ask ShareCodeActivity to do: [primaryFlow] carries the
     * activity's own events (ShareCodeActivity.Close / CloseApp / Home), [secondaryFlow] the
     * fragment moves of the second container, each with the fragment to show as its model (null
     * for the moves that only pop).
     */
    public abstract static class OutputEvent {
        public Fragment getModel() {
            return null;
        }

        /** Shows [model] in the second container. */
        public static final class ShowFragment extends OutputEvent {
            public final Fragment model;

            public ShowFragment(Fragment model) {
                this.model = model;
            }

            @Override
            public Fragment getModel() {
                return model;
            }
        }

        /** Shows [model] in the second container and keeps the current one on the back stack. */
        public static final class BackPushFragment extends OutputEvent {
            public final Fragment model;

            public BackPushFragment(Fragment model) {
                this.model = model;
            }

            @Override
            public Fragment getModel() {
                return model;
            }
        }

        /** Shows [model] in the second container as the new home, without a back stack entry. */
        public static final class HomeFragment extends OutputEvent {
            public final Fragment model;

            public HomeFragment(Fragment model) {
                this.model = model;
            }

            @Override
            public Fragment getModel() {
                return model;
            }
        }

        /** Goes back one fragment. */
        public static final class PopFragments extends OutputEvent {
        }

        /** Pops the whole back stack. */
        public static final class HomeFragmentClear extends OutputEvent {
        }

        /** Pops the back stack up to and including the entry named [destination]. */
        public static final class ExitFragment extends OutputEvent {
            public final String destination;

            public ExitFragment(String destination) {
                this.destination = destination;
            }
        }

        /** The activity's own events. */
        public static final class ShareCodeActivity {
            /** Finishes the activity, with RESULT_OK when [isSuccess]. */
            public static final class Close extends OutputEvent {
                public final boolean isSuccess;

                public Close(boolean isSuccess) {
                    this.isSuccess = isSuccess;
                }
            }

            /** Finishes the activity and removes its task. */
            public static final class CloseApp extends OutputEvent {
            }

            /** Returns to the first screen; on success the task is removed afterwards. */
            public static final class Home extends OutputEvent {
                public final boolean isSuccess;

                public Home(boolean isSuccess) {
                    this.isSuccess = isSuccess;
                }
            }
        }

        /** Events for the received-code screen. */
        public static final class ShareCodeFragment {
            /** Focuses the first empty field of the received share code. */
            public static final class RequestFocusToReceivedNewShareCode extends OutputEvent {
            }
        }
    }
}
