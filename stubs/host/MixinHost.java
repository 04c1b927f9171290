// Stand-in for the mixin service that Forge's launcher gives the Mixin library: class bytes and classes come from Launcher's loader.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class MixinHost extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
	static IMixinTransformerFactory factory;

	@Override public String getName() { return "jaltabex host"; }
	@Override public boolean isValid() { return true; }
	/**
	 * Keeps the transformer factory Mixin offers while bootstrapping; Launcher reads it only after
	 * the phases are entered.
	 */
	@Override public void offer(IMixinInternal internal) { if (internal instanceof IMixinTransformerFactory f) factory = f; super.offer(internal); }
	@Override public IClassProvider getClassProvider() { return this; }
	@Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
	@Override public ITransformerProvider getTransformerProvider() { return null; }
	@Override public IClassTracker getClassTracker() { return null; }
	@Override public IMixinAuditTrail getAuditTrail() { return null; }
	@Override public Collection<String> getPlatformAgents() { return List.of(); }
	@Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	@Override public InputStream getResourceAsStream(String name) { return MixinHost.class.getClassLoader().getResourceAsStream(name); }

	@Override public URL[] getClassPath() { return new URL[0]; }
	/**
	 * Launcher.host must have built the loader before Mixin asks for a class here.
	 */
	@Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, Launcher.loader); }
	@Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, Launcher.loader); }
	@Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, MixinHost.class.getClassLoader()); }

	@Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
	@Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }
	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, IOException {
		// runTransformers is ignored: the node is always parsed from the untransformed class file
		// that Launcher.bytes finds through the parent loader.
		byte[] bytes = Launcher.bytes(name.replace('/', '.'));
		if (bytes == null) throw new ClassNotFoundException(name);
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, flags);
		return node;
	}

	// Mixin's global properties, kept in a map.
	public static class Properties implements IGlobalPropertyService {
		record Key(String name) implements IPropertyKey {}
		static final Map<IPropertyKey, Object> VALUES = new HashMap<>();
		@Override public IPropertyKey resolveKey(String name) { return new Key(name); }
		@Override @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key) { return (T) VALUES.get(key); }
		@Override public void setProperty(IPropertyKey key, Object value) { VALUES.put(key, value); }
		@Override @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T fallback) { return (T) VALUES.getOrDefault(key, fallback); }
		@Override public String getPropertyString(IPropertyKey key, String fallback) { return String.valueOf(VALUES.getOrDefault(key, fallback)); }
	}
}
