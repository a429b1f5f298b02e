package pro.drabeno;

/** The addresses of the documentation pages. They are not in the sources: each address is made from its page's id. */
public final class HelpUrls {
    private HelpUrls() {
    }

    public static final class DocUrls {
        private DocUrls() {
        }

        public static String urlFor(long id) {
            return "!url." + id + "!";
        }
    }
}
