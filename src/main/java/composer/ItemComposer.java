package composer;

import format.FormatResolver;

import ids.IdMapper;

import listing.ListingSource;

/**
 * Composes items, either from listings and a format resolver or from a composer source and an id
 * mapper; the fields of the other form stay null.
 */
public final class ItemComposer {
    /**
     * Exactly one pair of fields is non-null, depending on which constructor ran, so test for null
     * before reading either pair.
     */
    public final ListingSource listingSource;
    public final FormatResolver formatResolver;
    public final ComposerSource composerSource;
    public final IdMapper idMapper;

    public ItemComposer(ListingSource listingSource, FormatResolver formatResolver) {
        this.listingSource = listingSource;
        this.formatResolver = formatResolver;
        this.composerSource = null;
        this.idMapper = null;
    }

    public ItemComposer(ComposerSource composerSource, IdMapper idMapper) {
        this.listingSource = null;
        this.formatResolver = null;
        this.composerSource = composerSource;
        this.idMapper = idMapper;
    }
}
