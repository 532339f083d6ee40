/*
 * Plain holder of a title, label, count, code, kind and level, with a constructor that sets all
 * six and bean-style accessors; it has no Gson annotations.
 */
package app.api.model;

public class SimpleRecord {
        public String title;
        public String label;
        /**
         * Boxed so it may hold null, unlike level, which is a primitive int and defaults to 0.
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
     * Returns the title field.
     */
    public String getTitle() {
            return title;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Unboxes count into an int, so it throws NullPointerException when count is null; passing
         * null to the constructor or to setCount both lead there.
         */
        public int getCount() {
            return count;
        }

        /**
         * Returns the code field.
         */
        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getKind() { return  kind; }

        /**
         * Writes title, matching getTitle.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Accepts null, which getCount then cannot unbox.
         */
        public void setCount(Integer count) {
            this.count = count;
        }

        /**
         * Writes code, matching getCode.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setKind(String kind) {
            this.kind=kind;
        }

}
