/*
 * Turns Ksmile model objects back into grammar element sequences for Xtext serialization. The
 * sequence method checks that an object belongs to KsmilePackage, switches on its classifier id
 * and calls the matching per-type method. An object from another package, or with no matching
 * case, ends in an invalid-context diagnostic when an error acceptor is set. ImportLib is
 * sequenced by hand: its three attributes are checked for transience and then fed in grammar order
 * through a SequenceFeeder. Every other type is handed to the inherited generic sequencer.
 */
package com.veltetro.ksmile.serializer;

import com.google.inject.Inject;
import com.veltetro.ksmile.ksmile.AllModuleRefList;
import com.veltetro.ksmile.ksmile.ExpandModuleRefList;
import com.veltetro.ksmile.ksmile.Export;
import com.veltetro.ksmile.ksmile.ExportModuleRefList;
import com.veltetro.ksmile.ksmile.Group;
import com.veltetro.ksmile.ksmile.Import;
import com.veltetro.ksmile.ksmile.ImportLib;
import com.veltetro.ksmile.ksmile.ImportModuleRefList;
import com.veltetro.ksmile.ksmile.KsmilePackage;
import com.veltetro.ksmile.ksmile.LibImportRefList;
import com.veltetro.ksmile.ksmile.Model;
import com.veltetro.ksmile.ksmile.ModuleRefList;
import com.veltetro.ksmile.ksmile.Prefix;
import com.veltetro.ksmile.ksmile.ReleaseBundle;
import com.veltetro.ksmile.ksmile.XTextModule;
import com.veltetro.ksmile.services.KsmileGrammarAccess;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.serializer.ISerializationContext;
import org.eclipse.xtext.serializer.acceptor.SequenceFeeder;
import org.eclipse.xtext.serializer.sequencer.AbstractDelegatingSemanticSequencer;
import org.eclipse.xtext.serializer.sequencer.ITransientValueService;

@SuppressWarnings("all")
public class KsmileSemanticSequencer extends AbstractDelegatingSemanticSequencer {

	/**
	 * Injected by Guice; here it is read only by sequence_ImportLib, to name the terminal rule
	 * call that each ImportLib value belongs to.
	 */
	@Inject
	private KsmileGrammarAccess grammarAccess;
	
	@Override
	public void sequence(ISerializationContext context, EObject semanticObject) {
		// The package is compared by identity with KsmilePackage.eINSTANCE below, so an object
		// from any other EPackage skips the switch even if its classifier id matches a case.
		EPackage epackage = semanticObject.eClass().getEPackage();
		context.getParserRule();
		context.getAssignedAction();
		context.getEnabledBooleanParameters();
		// Example: an ImportLib object passes this check, matches IMPORT_LIB, runs
		// sequence_ImportLib and returns, so the error step after the switch never runs for it.
		if (epackage == KsmilePackage.eINSTANCE)
			// dispatch on the classifier id of the semantic object
			switch (semanticObject.eClass().getClassifierID()) {
			// Case labels are the classifier IDs of the KsmilePackage classes. Each label must
			// match the ID of the class it casts to, or the cast throws ClassCastException.
			case KsmilePackage.ALL_MODULE_REF_LIST:
				sequence_AllModuleRefList(context, (AllModuleRefList) semanticObject); 
				return; 
			case KsmilePackage.EXPAND_MODULE_REF_LIST:
				sequence_ExpandModuleRefList(context, (ExpandModuleRefList) semanticObject); 
				return; 
			case KsmilePackage.EXPORT:
				sequence_Export(context, (Export) semanticObject); 
				return; 
			case KsmilePackage.EXPORT_MODULE_REF_LIST:
				sequence_ExportModuleRefList(context, (ExportModuleRefList) semanticObject); 
				return; 
			case KsmilePackage.GROUP:
				sequence_Group(context, (Group) semanticObject); 
				return; 
			case KsmilePackage.IMPORT:
				sequence_Import(context, (Import) semanticObject); 
				return; 
			case KsmilePackage.IMPORT_LIB:
				sequence_ImportLib(context, (ImportLib) semanticObject); 
				return; 
			case KsmilePackage.IMPORT_MODULE_REF_LIST:
				sequence_ImportModuleRefList(context, (ImportModuleRefList) semanticObject); 
				return; 
			case KsmilePackage.LIB_IMPORT_REF_LIST:
				sequence_LibImportRefList(context, (LibImportRefList) semanticObject); 
				return; 
			case KsmilePackage.MODEL:
				sequence_Model(context, (Model) semanticObject); 
				return; 
			case KsmilePackage.MODULE_REF_LIST:
				sequence_ModuleRefList(context, (ModuleRefList) semanticObject); 
				return; 
			case KsmilePackage.PREFIX:
				sequence_Prefix(context, (Prefix) semanticObject); 
				return; 
			case KsmilePackage.RELEASE_BUNDLE:
				sequence_ReleaseBundle(context, (ReleaseBundle) semanticObject); 
				return; 
			case KsmilePackage.XTEXT_MODULE:
				sequence_XTextModule(context, (XTextModule) semanticObject); 
				return; 
			}
		// Reached only when no case returned. With a null acceptor the object produces neither
		// output nor a diagnostic.
		if (errorAcceptor != null)
			errorAcceptor.accept(diagnosticProvider.createInvalidContextOrTypeDiagnostic(semanticObject, context));
	}
	
	/**
	 * Like most methods below, this passes the object to the inherited generic sequencer, which
	 * works out element order from the grammar and the context instead of using explicit feeder
	 * calls.
	 */
	protected void sequence_AllModuleRefList(ISerializationContext context, AllModuleRefList semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_ExpandModuleRefList(ISerializationContext context, ExpandModuleRefList semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_Export(ISerializationContext context, Export semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_ExportModuleRefList(ISerializationContext context, ExportModuleRefList semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_Group(ISerializationContext context, Group semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_Import(ISerializationContext context, Import semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * Name, major and minor are all required; a transient value is reported as missing.
	 */
	protected void sequence_ImportLib(ISerializationContext context, ImportLib semanticObject) {
		// These checks only report a missing value. They never stop the method, so the feeder
		// below still runs with whatever the getters return.
		if (errorAcceptor != null) {
			// A value counts as missing only when the transient value service answers YES for it;
			// any other answer lets it pass silently.
			if (transientValues.isValueTransient(semanticObject, KsmilePackage.Literals.IMPORT_LIB__NAME) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, KsmilePackage.Literals.IMPORT_LIB__NAME));
			if (transientValues.isValueTransient(semanticObject, KsmilePackage.Literals.IMPORT_LIB__MAJOR) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, KsmilePackage.Literals.IMPORT_LIB__MAJOR));
			if (transientValues.isValueTransient(semanticObject, KsmilePackage.Literals.IMPORT_LIB__MINOR) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, KsmilePackage.Literals.IMPORT_LIB__MINOR));
		}
		// The feeder is created for this context and object, and it checks each accepted value
		// against the grammar element it is given.
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		// The accept calls follow the element order of the ImportLib rule: the name, then major,
		// then minor. Reordering them would break that sequence.
		feeder.accept(grammarAccess.getImportLibAccess().getNameIDTerminalRuleCall_1_0(), semanticObject.getName());
		// The major and minor values go through INT terminal rule calls, so the grammar's INT
		// value converter turns them into text.
		feeder.accept(grammarAccess.getImportLibAccess().getMajorINTTerminalRuleCall_3_0(), semanticObject.getMajor());
		feeder.accept(grammarAccess.getImportLibAccess().getMinorINTTerminalRuleCall_5_0(), semanticObject.getMinor());
		// Closes this object's sequence. It must follow the last accept, because nothing after it
		// is sent for this object.
		feeder.finish();
	}
	
	
	protected void sequence_ImportModuleRefList(ISerializationContext context, ImportModuleRefList semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_LibImportRefList(ISerializationContext context, LibImportRefList semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * The root Model is serialized through the generic sequencer too; its children come back to
	 * sequence through the delegating base class.
	 */
	protected void sequence_Model(ISerializationContext context, Model semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_ModuleRefList(ISerializationContext context, ModuleRefList semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_Prefix(ISerializationContext context, Prefix semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_ReleaseBundle(ISerializationContext context, ReleaseBundle semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * The XTextModule case is the last case in the switch. A new class added to KsmilePackage
	 * needs both a case above and a method like this one, or it gets only the invalid-context
	 * diagnostic.
	 */
	protected void sequence_XTextModule(ISerializationContext context, XTextModule semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
}
