/*
 * Declares no members of its own beyond StickyListHeadersAdapter's header methods.
 */
package com.telnotix.module.other.adapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public interface StickyHeaderAdapter extends StickyListHeadersAdapter {
}
