package dates;

/**
 * One day tab of the live and EPG screens: the label shown on the tab (such as "今天"), the
 * MM-dd date and the yyyyMMdd code sent as the date parameter.
 */
public class DayTab {
    private final String label;
    private final String date;
    private final String dateCode;

    public DayTab(String label, String date, String dateCode) {
        this.label = label;
        this.date = date;
        this.dateCode = dateCode;
    }

    public String getLabel() {
        return label;
    }

    public String getDate() {
        return date;
    }

    public String getDateCode() {
        return dateCode;
    }
}
