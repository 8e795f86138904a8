package name.garreza.chromium.ntp;

/**
 * A card of the new tab page: its friendly name, whether it is shown, whether the user may switch
 * and move it, and its place in the page.
 */
public class RocketNewTabPageListItem {
    private final String key;
    private final int friendlyNameStringId;
    private final boolean managedByUser;
    private boolean enabled = true;
    private int sortingOrder;

    public RocketNewTabPageListItem(String key, int friendlyNameStringId, boolean managedByUser, int sortingOrder) {
        this.key = key;
        this.friendlyNameStringId = friendlyNameStringId;
        this.managedByUser = managedByUser;
        this.sortingOrder = sortingOrder;
    }

    public String getKey() {
        return key;
    }

    public int getFriendlyNameStringId() {
        return friendlyNameStringId;
    }

    public boolean isManagedByUser() {
        return managedByUser;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSortingOrder() {
        return sortingOrder;
    }

    public void setSortingOrder(int sortingOrder) {
        this.sortingOrder = sortingOrder;
    }
}
