package app.filter;

/*
 * The entries of the developer notification list (FilterItemListViewModel), one stateless singleton each, in the
 * form of FoundByCommunity: equality is by type and toString is the name. SharesFilterItem is the entry whose flag
 * comes from the shares; FoundByCommunity (its own file) the one whose flag comes from the scan results.
 */

final class FirstFilterItem implements FilterItem {
    static final FirstFilterItem INSTANCE = new FirstFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof FirstFilterItem);
    }

    @Override
    public int hashCode() {
        return "FirstFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "FirstFilterItem";
    }
}

final class SecondFilterItem implements FilterItem {
    static final SecondFilterItem INSTANCE = new SecondFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SecondFilterItem);
    }

    @Override
    public int hashCode() {
        return "SecondFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "SecondFilterItem";
    }
}

final class ThirdFilterItem implements FilterItem {
    static final ThirdFilterItem INSTANCE = new ThirdFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ThirdFilterItem);
    }

    @Override
    public int hashCode() {
        return "ThirdFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "ThirdFilterItem";
    }
}

final class FourthFilterItem implements FilterItem {
    static final FourthFilterItem INSTANCE = new FourthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof FourthFilterItem);
    }

    @Override
    public int hashCode() {
        return "FourthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "FourthFilterItem";
    }
}

final class FifthFilterItem implements FilterItem {
    static final FifthFilterItem INSTANCE = new FifthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof FifthFilterItem);
    }

    @Override
    public int hashCode() {
        return "FifthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "FifthFilterItem";
    }
}

final class SixthFilterItem implements FilterItem {
    static final SixthFilterItem INSTANCE = new SixthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SixthFilterItem);
    }

    @Override
    public int hashCode() {
        return "SixthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "SixthFilterItem";
    }
}

final class SeventhFilterItem implements FilterItem {
    static final SeventhFilterItem INSTANCE = new SeventhFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SeventhFilterItem);
    }

    @Override
    public int hashCode() {
        return "SeventhFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "SeventhFilterItem";
    }
}

final class EighthFilterItem implements FilterItem {
    static final EighthFilterItem INSTANCE = new EighthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof EighthFilterItem);
    }

    @Override
    public int hashCode() {
        return "EighthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "EighthFilterItem";
    }
}

final class NinthFilterItem implements FilterItem {
    static final NinthFilterItem INSTANCE = new NinthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof NinthFilterItem);
    }

    @Override
    public int hashCode() {
        return "NinthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "NinthFilterItem";
    }
}

final class TenthFilterItem implements FilterItem {
    static final TenthFilterItem INSTANCE = new TenthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TenthFilterItem);
    }

    @Override
    public int hashCode() {
        return "TenthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "TenthFilterItem";
    }
}

final class EleventhFilterItem implements FilterItem {
    static final EleventhFilterItem INSTANCE = new EleventhFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof EleventhFilterItem);
    }

    @Override
    public int hashCode() {
        return "EleventhFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "EleventhFilterItem";
    }
}

final class TwelfthFilterItem implements FilterItem {
    static final TwelfthFilterItem INSTANCE = new TwelfthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TwelfthFilterItem);
    }

    @Override
    public int hashCode() {
        return "TwelfthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "TwelfthFilterItem";
    }
}

final class ThirteenthFilterItem implements FilterItem {
    static final ThirteenthFilterItem INSTANCE = new ThirteenthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ThirteenthFilterItem);
    }

    @Override
    public int hashCode() {
        return "ThirteenthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "ThirteenthFilterItem";
    }
}

final class FourteenthFilterItem implements FilterItem {
    static final FourteenthFilterItem INSTANCE = new FourteenthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof FourteenthFilterItem);
    }

    @Override
    public int hashCode() {
        return "FourteenthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "FourteenthFilterItem";
    }
}

final class FifteenthFilterItem implements FilterItem {
    static final FifteenthFilterItem INSTANCE = new FifteenthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof FifteenthFilterItem);
    }

    @Override
    public int hashCode() {
        return "FifteenthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "FifteenthFilterItem";
    }
}

final class SixteenthFilterItem implements FilterItem {
    static final SixteenthFilterItem INSTANCE = new SixteenthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SixteenthFilterItem);
    }

    @Override
    public int hashCode() {
        return "SixteenthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "SixteenthFilterItem";
    }
}

final class SeventeenthFilterItem implements FilterItem {
    static final SeventeenthFilterItem INSTANCE = new SeventeenthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SeventeenthFilterItem);
    }

    @Override
    public int hashCode() {
        return "SeventeenthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "SeventeenthFilterItem";
    }
}

final class EighteenthFilterItem implements FilterItem {
    static final EighteenthFilterItem INSTANCE = new EighteenthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof EighteenthFilterItem);
    }

    @Override
    public int hashCode() {
        return "EighteenthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "EighteenthFilterItem";
    }
}

final class NineteenthFilterItem implements FilterItem {
    static final NineteenthFilterItem INSTANCE = new NineteenthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof NineteenthFilterItem);
    }

    @Override
    public int hashCode() {
        return "NineteenthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "NineteenthFilterItem";
    }
}

final class TwentiethFilterItem implements FilterItem {
    static final TwentiethFilterItem INSTANCE = new TwentiethFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TwentiethFilterItem);
    }

    @Override
    public int hashCode() {
        return "TwentiethFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "TwentiethFilterItem";
    }
}

final class SharesFilterItem implements FilterItem {
    static final SharesFilterItem INSTANCE = new SharesFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SharesFilterItem);
    }

    @Override
    public int hashCode() {
        return "SharesFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "SharesFilterItem";
    }
}

final class TwentySecondFilterItem implements FilterItem {
    static final TwentySecondFilterItem INSTANCE = new TwentySecondFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TwentySecondFilterItem);
    }

    @Override
    public int hashCode() {
        return "TwentySecondFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "TwentySecondFilterItem";
    }
}

final class TwentyFourthFilterItem implements FilterItem {
    static final TwentyFourthFilterItem INSTANCE = new TwentyFourthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TwentyFourthFilterItem);
    }

    @Override
    public int hashCode() {
        return "TwentyFourthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "TwentyFourthFilterItem";
    }
}

final class TwentyFifthFilterItem implements FilterItem {
    static final TwentyFifthFilterItem INSTANCE = new TwentyFifthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TwentyFifthFilterItem);
    }

    @Override
    public int hashCode() {
        return "TwentyFifthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "TwentyFifthFilterItem";
    }
}

final class TwentySixthFilterItem implements FilterItem {
    static final TwentySixthFilterItem INSTANCE = new TwentySixthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TwentySixthFilterItem);
    }

    @Override
    public int hashCode() {
        return "TwentySixthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "TwentySixthFilterItem";
    }
}

final class TwentySeventhFilterItem implements FilterItem {
    static final TwentySeventhFilterItem INSTANCE = new TwentySeventhFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TwentySeventhFilterItem);
    }

    @Override
    public int hashCode() {
        return "TwentySeventhFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "TwentySeventhFilterItem";
    }
}

final class TwentyEighthFilterItem implements FilterItem {
    static final TwentyEighthFilterItem INSTANCE = new TwentyEighthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TwentyEighthFilterItem);
    }

    @Override
    public int hashCode() {
        return "TwentyEighthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "TwentyEighthFilterItem";
    }
}

final class TwentyNinthFilterItem implements FilterItem {
    static final TwentyNinthFilterItem INSTANCE = new TwentyNinthFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TwentyNinthFilterItem);
    }

    @Override
    public int hashCode() {
        return "TwentyNinthFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "TwentyNinthFilterItem";
    }
}

final class ThirtiethFilterItem implements FilterItem {
    static final ThirtiethFilterItem INSTANCE = new ThirtiethFilterItem();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ThirtiethFilterItem);
    }

    @Override
    public int hashCode() {
        return "ThirtiethFilterItem".hashCode();
    }

    @Override
    public String toString() {
        return "ThirtiethFilterItem";
    }
}
