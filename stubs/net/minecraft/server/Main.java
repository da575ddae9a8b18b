// Stand-in for the game's launcher: does the NeoForge or Fabric loader's part, then prints what the mod registered.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Main {
	public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS =
			ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("building_blocks"));
	private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TAB_CONTENTS = new LinkedHashMap<>();
	private static String loaded;

	private Main() {
	}

	/**
	 * The game's server launcher starts a dedicated server, but main here only loads the mod and
	 * prints the registries and tab contents.
	 */
	public static void main(String[] args) throws Exception {
		load(args.length == 1 ? args[0] : "");
		System.out.println("Blocks:");
		BuiltInRegistries.BLOCK.entries().keySet().forEach(id -> System.out.println("  " + id));
		System.out.println("Items:");
		BuiltInRegistries.ITEM.entries().keySet().forEach(id -> System.out.println("  " + id));
		TAB_CONTENTS.forEach((key, contents) -> {
			CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(key.location());
			System.out.println("Tab " + key.location() + " (title " + tab.getDisplayName().key() + ", icon "
					+ tab.getIconItem().getItem() + "):");
			contents.forEach(stack -> System.out.println("  " + stack.getItem()));
		});
	}

	/** Loads the mod from the class path as the named loader does, once per run. */
	public static synchronized void load(String loader) throws Exception {
		if (loaded != null) {
			if (!loaded.equals(loader)) throw new IllegalStateException("Already loaded on " + loaded);
			return;
		}
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, BUILDING_BLOCKS, CreativeModeTab.builder()
				.title(Component.translatable("itemGroup.buildingBlocks"))
				.icon(() -> new ItemStack(Items.BRICKS))
				.displayItems((parameters, output) -> {
					// A fixed three-item building blocks tab, where the game's tab lists many more
					// blocks.
					output.accept(Items.STONE_BRICKS);
					output.accept(Items.BRICKS);
					output.accept(Items.BRICK_STAIRS);
				})
				.build());
		switch (loader) {
			case "neoforge" -> loadNeoForge();
			case "fabric" -> loadFabric();
			default -> throw new IllegalArgumentException("Usage: Main neoforge|fabric");
		}
		loaded = loader;
	}

	/** A tab's contents after the loader's tab events. */
	public static List<ItemStack> tabContents(ResourceKey<CreativeModeTab> tab) {
		return TAB_CONTENTS.get(tab);
	}

	private static void loadNeoForge() throws Exception {
		URI uri = Main.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI();
		Path toml = uri.getScheme().equals("jar")
				? FileSystems.newFileSystem(uri, Map.of()).getPath("/META-INF/neoforge.mods.toml") : Path.of(uri);
		Matcher modId = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
		if (!modId.find()) throw new IllegalStateException("neoforge.mods.toml names no modId");
		List<Class<?>> modClasses = new ArrayList<>();
		Path root = toml.getParent().getParent();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
				Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
				if (type.isAnnotationPresent(Mod.class)) modClasses.add(type);
			}
		}
		if (modClasses.size() != 1 || !modClasses.get(0).getAnnotation(Mod.class).value().equals(modId.group(1))) {
			throw new IllegalStateException("Mod " + modId.group(1) + " needs one @Mod class with that id, found " + modClasses);
		}
		IEventBus modBus = BusBuilder.builder().build();
		// Only a constructor taking just the event bus is used here. NeoForge also accepts mod
		// constructors that take a ModContainer or Dist.
		modClasses.get(0).getConstructor(IEventBus.class).newInstance(modBus);
		// RegisterEvent goes to just these three registries, where NeoForge posts one for each
		// registry.
		modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
		modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
		modBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
		buildTabs((key, contents) -> modBus.post(new BuildCreativeModeTabContentsEvent(key, contents)));
	}

	private static void loadFabric() throws Exception {
		String json = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
		JsonObject metadata = JsonParser.parseString(json).getAsJsonObject();
		// Each main entrypoint must be a plain class name here. Fabric Loader also accepts object
		// entries that name an adapter.
		for (JsonElement entrypoint : metadata.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
			((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		buildTabs((key, contents) -> CreativeModeTabEvents.modifyOutputEvent(key).listeners()
				.forEach(listener -> listener.modifyOutput(new CreativeModeTabEvents.Output(contents))));
	}

	private static void buildTabs(BiConsumer<ResourceKey<CreativeModeTab>, List<ItemStack>> loaderEvent) {
		BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> {
			ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
			List<ItemStack> contents = tab.buildContents();
			loaderEvent.accept(key, contents);
			TAB_CONTENTS.put(key, contents);
		});
	}
}
