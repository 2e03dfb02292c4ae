package com.veltetro.ksmile;

import static org.junit.Assert.assertEquals;

import com.google.inject.Injector;
import com.veltetro.ksmile.ksmile.ImportLib;
import com.veltetro.ksmile.ksmile.Model;
import java.io.IOException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.eclipse.xtext.serializer.ISerializer;
import org.eclipse.xtext.util.StringInputStream;
import org.junit.Test;

public class KsmileSerializerTest {

	private final Injector injector = new KsmileStandaloneSetup().createInjectorAndDoEMFRegistration();

	private final ISerializer serializer = injector.getInstance(ISerializer.class);

	private Resource resource() {
		return injector.getInstance(XtextResourceSet.class).createResource(URI.createURI("test.ksmile"));
	}

	private Model parse(String text) throws IOException {
		Resource resource = resource();
		resource.load(new StringInputStream(text), null);
		assertEquals("[]", resource.getErrors().toString());
		return (Model) resource.getContents().get(0);
	}

	/** J1: every construct parses and serializes back to the same text, with a changed value. */
	@Test
	public void roundTripKeepsTextAndChange() throws IOException {
		String text = "lib core version 1.2\nimport base\nexport api\nbundle release { core }\ngroup tools { a b }\n"
				+ "module a prefix p imports * expands { b } exports { c }\n";
		Model model = parse(text);
		assertEquals(text, serializer.serialize(model));
		((ImportLib) model.getElements().get(0)).setMinor(3);
		assertEquals(text.replace("1.2", "1.3"), serializer.serialize(model));
	}
}
