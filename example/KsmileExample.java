import com.google.inject.Injector;
import com.veltetro.ksmile.KsmileStandaloneSetup;
import com.veltetro.ksmile.ksmile.ImportLib;
import com.veltetro.ksmile.ksmile.KsmileFactory;
import com.veltetro.ksmile.ksmile.Model;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.eclipse.xtext.serializer.ISerializer;

/**
 * Starts Ksmile, loads the file named on the command line, adds a library to it and prints the
 * serialized model, or the file's parse errors.
 */
public class KsmileExample {

	public static void main(String[] args) {
		Injector injector = new KsmileStandaloneSetup().createInjectorAndDoEMFRegistration();
		Resource resource = injector.getInstance(XtextResourceSet.class).getResource(URI.createFileURI(args[0]), true);
		if (!resource.getErrors().isEmpty()) {
			resource.getErrors().forEach(error -> System.out.println(args[0] + ":" + error.getLine() + ": " + error.getMessage()));
			System.exit(1);
		}
		ImportLib lib = KsmileFactory.eINSTANCE.createImportLib();
		lib.setName("extra");
		lib.setMajor(2);
		lib.setMinor(5);
		Model model = (Model) resource.getContents().get(0);
		model.getElements().add(lib);
		System.out.println(injector.getInstance(ISerializer.class).serialize(model));
	}
}
