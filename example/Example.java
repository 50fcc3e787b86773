import com.zentavo.prb.te.tca.CriteriaKeywordManager;
import com.zentavo.prb.te.tca.SPDBAccess;
import com.zentavo.prb.te.tca.TCAExpressionManager;
import com.zentavo.prb.te.teweb.TeWebConfig;
import com.zentavo.prb.te.teweb.UserAccount;
import com.zentavo.prb.te.teweb.UserAccountManager;

import java.io.File;
import java.util.Vector;

/**
 * What a page of the web application does: point the library at the application folder, log the
 * user in, and list the products, the TCA expressions and each product's criteria keywords.
 * Arguments: user name and password.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		new TeWebConfig(new File("webapps/te").getAbsolutePath(), "http://localhost:8080/te");
		UserAccount user = new UserAccountManager().getUserAccount(args[0], args[1]);
		System.out.println("Logged in: " + user.getUsername() + ", site " + user.getSite() + ", role " + user.getRole()
				+ (user.getFirstflag() == 1 ? " (must change the password)" : ""));
		Vector products = new SPDBAccess().getProductList();
		System.out.println("Products: " + products);
		Vector expressions = new TCAExpressionManager().getExpressionList("");
		System.out.println("Expressions (name, inputs): " + expressions);
		for (Object product : products) {
			System.out.println("Criteria keywords of " + product + ": " + new CriteriaKeywordManager().getCriteriaKeywordAll(product.toString()));
		}
	}
}
