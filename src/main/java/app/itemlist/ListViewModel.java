package app.itemlist;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.n0_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.crashreporting.CrashReportManager;
import app.device2.TypedHolder;
import app.holder2.TaggedHolder;
import app.itemstore.ItemRepository;
import app.usecase.ItemUseCase;
import coroutines.CoroutineLauncher;
import host.ModelHost;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ListViewModel extends i1_2 {
    public final n0_2<State> stateLiveData;
    public final n0_2<State> stateLiveDataPublic;
    public final TaggedHolder repository;
    public final TypedHolder dispatcher;
    /** The Dalnora commands the component hands over (its third argument). */
    public final CrashReportManager commands;
    public final ItemListAnalytics analytics;
    public Job uiState;
    /** Stores a new order of the items (over the item store's placements). */
    public final ItemUseCase reorderItems = new ItemUseCase(new ItemRepository());
    /** The job that re-reads the list after the latest reorder. */
    public Job reorderJob;
    /** The shop's prices for the user's market. No source of prices is known, so the list stays empty. */
    public final MutableStateFlow<List<MarketPrice>> marketPrices = StateFlowKt.MutableStateFlow(Collections.<MarketPrice>emptyList());
    /** The app's locale, for the prices of the user's market. */
    public Locale locale;
    /** Whether a search for the user's Dalnoras is running. */
    public boolean isLoading;

    public ListViewModel(TaggedHolder repository, TypedHolder dispatcher, CrashReportManager analytics) {
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.commands = analytics;
        this.analytics = new ItemListAnalytics(FirebaseAnalytics.getInstance(((ModelHost) repository.arg2).context));
        this.stateLiveData = new n0_2<>();
        // The public field holds the same object as stateLiveData, not a copy. uiState stays null
        // until something assigns it.
        this.stateLiveDataPublic = this.stateLiveData;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ItemListViewModelTask(this, null, 0), 3);
    }

    public final ItemRepository reorderItemsRepository() {
        return (ItemRepository) reorderItems.getSource();
    }

    /**
     * Pull to refresh: shows the loading state (when asked) while the user's Dalnoras are read
     * again, then publishes them.
     */
    public final void runDalnoraSearch(boolean showLoading) {
        ItemListViewModelTask.search(this, showLoading);
    }

    /** Keeps the app's locale for the market prices and publishes the prices again. */
    public final void updateLocale(Locale locale) {
        this.locale = locale;
        this.marketPrices.setValue(this.marketPrices.getValue());
    }

    /** What the item list shows: the user's items, the market prices, whether they own a Dalnora, and loading. */
    public static final class State {
        private final List<Object> chipolos;
        private final List<MarketPrice> marketPrices;
        private final boolean isDalnoraUser;
        private final boolean isLoading;

        public State(List<?> chipolos, List<MarketPrice> marketPrices, boolean isDalnoraUser, boolean isLoading) {
            this.chipolos = Collections.unmodifiableList(chipolos);
            this.marketPrices = marketPrices;
            this.isDalnoraUser = isDalnoraUser;
            this.isLoading = isLoading;
        }

        public List<Object> getChipolos() {
            return chipolos;
        }

        public List<MarketPrice> getMarketPrices() {
            return marketPrices;
        }

        public boolean isDalnoraUser() {
            return isDalnoraUser;
        }

        public boolean isLoading() {
            return isLoading;
        }
    }
}
