// Stand-in for Fabric Loader's launcher: it reads the mod's fabric.mod.json, applies the mod's mixins with the
// real Mixin library through a transforming class loader, and starts the stand-in client with the mod's client
// entrypoints. Usage: StandInLoader [mod jar or classes dir, default target/classes]
package net.fabricmc.loader.impl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;

public final class StandInLoader {
	/** Packages loaded by the launcher's own class loader: the JDK, the libraries, and this launcher. */
	private static final String[] SHARED = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.",
			"com.google.", "org.lwjgl.", "org.joml.", "org.jetbrains.", "org.junit.", "net.fabricmc.loader.impl."};
	static GameClassLoader loader;

	public static void main(String[] args) throws Exception {
		List<URL> urls = new ArrayList<>();
		urls.add(Path.of(args.length > 0 ? args[0] : "target/classes").toUri().toURL());
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			urls.add(Path.of(entry).toUri().toURL());
		}
		loader = new GameClassLoader(urls.toArray(URL[]::new));
		JsonObject mod;
		try (InputStream in = loader.findResource("fabric.mod.json").openStream()) {
			mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}

		System.setProperty("mixin.service", Service.class.getName());
		MixinBootstrap.init();
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		loader.transformer = ((Service) MixinService.getService()).internal(IMixinTransformerFactory.class).createTransformer();

		List<String> mainArgs = new ArrayList<>(List.of(mod.get("id").getAsString()));
		mod.getAsJsonObject("entrypoints").getAsJsonArray("client").forEach(entrypoint -> mainArgs.add(entrypoint.getAsString()));
		loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) mainArgs.toArray(String[]::new));
	}

	/** Loads the game and the mod itself, each class passed through the mixin transformer. */
	static final class GameClassLoader extends URLClassLoader {
		IMixinTransformer transformer;

		GameClassLoader(URL[] urls) {
			super(urls, StandInLoader.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			for (String prefix : SHARED) {
				if (name.startsWith(prefix)) {
					return super.loadClass(name, resolve);
				}
			}
			synchronized (this.getClassLoadingLock(name)) {
				Class<?> loaded = this.findLoadedClass(name);
				if (loaded == null) {
					byte[] bytes = this.transformer.transformClassBytes(name, name, this.bytes(name));
					loaded = this.defineClass(name, bytes, 0, bytes.length);
				}
				return loaded;
			}
		}

		byte[] bytes(String name) throws ClassNotFoundException {
			URL url = this.findResource(name.replace('.', '/') + ".class");
			if (url == null) {
				throw new ClassNotFoundException(name);
			}
			try (InputStream in = url.openStream()) {
				return in.readAllBytes();
			} catch (IOException exception) {
				throw new ClassNotFoundException(name, exception);
			}
		}
	}

	/** The Mixin service of this launcher: classes and their bytes come from the game class loader. */
	public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
		@Override
		public String getName() {
			return "StandInLoader";
		}

		@Override
		public boolean isValid() {
			return true;
		}

		@Override
		public IClassProvider getClassProvider() {
			return this;
		}

		@Override
		public IClassBytecodeProvider getBytecodeProvider() {
			return this;
		}

		@Override
		public ITransformerProvider getTransformerProvider() {
			return null;
		}

		@Override
		public IClassTracker getClassTracker() {
			return null;
		}

		@Override
		public IMixinAuditTrail getAuditTrail() {
			return null;
		}

		@Override
		public Collection<String> getPlatformAgents() {
			return List.of();
		}

		@Override
		public IContainerHandle getPrimaryContainer() {
			return new ContainerHandleVirtual(this.getName());
		}

		@Override
		public InputStream getResourceAsStream(String name) {
			return loader.getResourceAsStream(name);
		}

		@Override
		public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() {
			return MixinEnvironment.CompatibilityLevel.JAVA_17;
		}

		@Override
		public URL[] getClassPath() {
			return new URL[0];
		}

		@Override
		public Class<?> findClass(String name) throws ClassNotFoundException {
			return Class.forName(name, true, loader);
		}

		@Override
		public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
			return Class.forName(name, initialize, loader);
		}

		@Override
		public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
			return Class.forName(name, initialize, StandInLoader.class.getClassLoader());
		}

		@Override
		public ClassNode getClassNode(String name) throws ClassNotFoundException {
			return this.getClassNode(name, true);
		}

		@Override
		public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
			return this.getClassNode(name, runTransformers, 0);
		}

		@Override
		public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
			ClassNode node = new ClassNode();
			// This stub ignores runTransformers and always returns the class as stored, with no
			// mixins applied, even when a caller passes true to ask for transformed bytes.
			new ClassReader(loader.bytes(name.replace('/', '.'))).accept(node, readerFlags);
			return node;
		}

		<T extends org.spongepowered.asm.service.IMixinInternal> T internal(Class<T> type) {
			return this.getInternal(type);
		}
	}

	/** Mixin's global properties, kept in a map. */
	public static final class Properties implements IGlobalPropertyService {
		private final Map<String, Object> values = new HashMap<>();

		@Override
		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key) {
			return (T) this.values.get(key.toString());
		}

		@Override
		public void setProperty(IPropertyKey key, Object value) {
			this.values.put(key.toString(), value);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			return (T) this.values.getOrDefault(key.toString(), defaultValue);
		}

		@Override
		public String getPropertyString(IPropertyKey key, String defaultValue) {
			return String.valueOf(this.values.getOrDefault(key.toString(), defaultValue));
		}

		private record Key(String name) implements IPropertyKey {
			@Override
			public String toString() {
				return this.name;
			}
		}
	}
}
