package account;

/**
 * Stand-in for the account (sign-in) service: it answers who is signed in. Nobody is signed in
 * unless a test's own call signs someone in with {@link #signIn}; {@link #signOut} ends it.
 */
public final class AccountService {
    /** The signed-in account as the service reports it. */
    public static final class Account {
        public final String name;
        public final String headImg;
        public final int member;

        Account(String name, String headImg, int member) {
            this.name = name;
            this.headImg = headImg;
            this.member = member;
        }
    }

    private static volatile Account signedIn;

    private AccountService() {
    }

    /** The signed-in account, or null when nobody is signed in. */
    public static Account currentAccount() {
        return signedIn;
    }

    /** Signs in an account: {@code headImg} is an avatar URL or null, {@code member} nonzero for a member. */
    public static void signIn(String name, String headImg, int member) {
        signedIn = new Account(name, headImg, member);
    }

    public static void signOut() {
        signedIn = null;
    }
}
