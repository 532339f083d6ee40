package app.api.model;

/**
 * A plain holder with a title, label, count, code, kind and level.
 */
public class SimpleRecord {
        public String title;
        public String label;
        /**
         * Boxed count while level is a primitive int.
         */
        public Integer count;
        public String code;
        public String kind;
        public int level;

    public SimpleRecord(String title, String label, Integer count, String code, String kind, int level) {
        this.title = title;
        this.label = label;
        this.count = count;
        this.code = code;
        this.kind = kind;
        this.level = level;
    }

    /**
     * Returns the code field, not title.
     */
    public String getTitle() {
            return code;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Unboxes count to int, so it throws NullPointerException when count is null.
         */
        public int getCount() {
            return count;
        }

        /**
         * Returns the title field, not code.
         */
        public String getCode() {
            return title;
        }

        public String getLabel() {
            return label;
        }

        public String getKind() { return  kind; }

        /**
         * Writes code, matching getTitle.
         */
        public void setTitle(String title) {
            this.code = title;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        /**
         * Writes title, matching getCode.
         */
        public void setCode(String code) {
            this.title = code;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setKind(String kind) {
            this.kind=kind;
        }

}
