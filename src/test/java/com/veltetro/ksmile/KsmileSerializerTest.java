/*
 * Checks that the Ksmile serializer and parser agree. Text parsed from a string must serialize
 * back unchanged, and a model built with the factory must serialize to text that parses to the
 * same values. A missing required name must make serialization throw, and the semantic sequencer
 * must report an object of another EPackage without emitting anything.
 */
package com.veltetro.ksmile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.inject.Injector;
import com.veltetro.ksmile.ksmile.ImportLib;
import com.veltetro.ksmile.ksmile.KsmileFactory;
import com.veltetro.ksmile.ksmile.Model;
import com.veltetro.ksmile.services.KsmileGrammarAccess;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.eclipse.xtext.serializer.ISerializer;
import org.eclipse.xtext.serializer.acceptor.ISemanticSequenceAcceptor;
import org.eclipse.xtext.serializer.analysis.SerializationContext;
import org.eclipse.xtext.serializer.diagnostic.ISerializationDiagnostic;
import org.eclipse.xtext.serializer.sequencer.ISemanticSequencer;
import org.eclipse.xtext.util.StringInputStream;
import org.junit.Test;

public class KsmileSerializerTest {

	/**
	 * JUnit creates a new instance for each test method, so every test gets its own injector and
	 * serializer.
	 */
	private final Injector injector = new KsmileStandaloneSetup().createInjectorAndDoEMFRegistration();

	private final ISerializer serializer = injector.getInstance(ISerializer.class);

	private Resource resource() {
		// The .ksmile extension selects the resource factory that the standalone setup registered.
		return injector.getInstance(XtextResourceSet.class).createResource(URI.createURI("test.ksmile"));
	}

	private Model parse(String text) throws IOException {
		Resource resource = resource();
		resource.load(new StringInputStream(text), null);
		// Comparing the error list's text to "[]" makes a failing assertion show the actual parse
		// errors.
		assertEquals("[]", resource.getErrors().toString());
		return (Model) resource.getContents().get(0);
	}

	/** Every construct parses and serializes back to the same text, with a changed value. */
	@Test
	public void roundTripKeepsTextAndChange() throws IOException {
		// Covers every element kind, with the lib first so that get(0) below is the ImportLib.
		String text = "lib core version 1.2\nimport base\nexport api\nbundle release { core }\ngroup tools { a b }\n"
				+ "module a prefix p imports * expands { b } exports { c }\n";
		Model model = parse(text);
		// The unchanged model must serialize to exactly the parsed text, line breaks included.
		assertEquals(text, serializer.serialize(model));
		((ImportLib) model.getElements().get(0)).setMinor(3);
		// Changing minor from 2 to 3 must alter only that token, so the expected text is the input
		// with "1.2" replaced by "1.3".
		assertEquals(text.replace("1.2", "1.3"), serializer.serialize(model));
	}

	/** An ImportLib built in code, and the same with no name. */
	@Test
	public void importLibSequenceAndMissingName() throws IOException {
		ImportLib lib = KsmileFactory.eINSTANCE.createImportLib();
		lib.setName("core");
		lib.setMajor(4);
		lib.setMinor(7);
		Model model = KsmileFactory.eINSTANCE.createModel();
		model.getElements().add(lib);
		resource().getContents().add(model);
		String text = serializer.serialize(model);
		// This model was never parsed, so the serializer spaces every token, giving "4 . 7" rather
		// than "4.7".
		assertEquals("lib core version 4 . 7", text);
		ImportLib parsed = (ImportLib) parse(text).getElements().get(0);
		assertEquals("core 4 7", parsed.getName() + " " + parsed.getMajor() + " " + parsed.getMinor());
		// Removing the required name must make serialize throw instead of returning text.
		lib.setName(null);
		try {
			serializer.serialize(model);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("A value for feature 'name' is missing"));
		}
	}

	/** An object of another EPackage is reported and emits nothing. */
	@Test
	public void foreignObjectIsReported() {
		List<String> emitted = new ArrayList<>();
		List<ISerializationDiagnostic> errors = new ArrayList<>();
		ISemanticSequencer sequencer = injector.getInstance(ISemanticSequencer.class);
		// The proxy records the name of each acceptor method the sequencer calls, and diagnostics
		// go into errors.
		sequencer.init((ISemanticSequenceAcceptor) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ISemanticSequenceAcceptor.class }, (proxy, method, args) -> emitted.add(method.getName())),
				errors::add);
		// An Ecore EClass under the Model rule should emit nothing and produce one diagnostic
		// naming EClass.
		sequencer.createSequence(new SerializationContext.RuleContext(null, injector.getInstance(KsmileGrammarAccess.class).getModelRule()),
				EcoreFactory.eINSTANCE.createEClass());
		assertEquals("[]", emitted.toString());
		assertEquals(1, errors.size());
		assertTrue(errors.get(0).getMessage(), errors.get(0).getMessage().contains("EClass"));
	}
}
