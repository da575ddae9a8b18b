// Stand-in for NeoForge's DeferredRegister: entries are made and registered, in order, when the host
// posts the register event for this registry on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private final ResourceKey<? extends Registry<T>> registryKey;
	private final String namespace;
	private final List<Entry<T, ?>> entries = new ArrayList<>();
	private boolean registered;

	protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
		this.registryKey = registryKey;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
		return new DeferredRegister<>(registryKey, namespace);
	}

	public static Blocks createBlocks(String namespace) {
		return new Blocks(namespace);
	}

	public static Items createItems(String namespace) {
		return new Items(namespace);
	}

	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
		return register(name, key -> supplier.get(), DeferredHolder::new);
	}

	protected <I extends T, H extends DeferredHolder<T, I>> H register(String name,
			Function<ResourceKey<T>, ? extends I> factory, Function<ResourceKey<T>, H> holderFactory) {
		if (registered) throw new IllegalStateException("Cannot register new entries to DeferredRegister after it has been registered");
		ResourceKey<T> key = ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath(namespace, name));
		H holder = holderFactory.apply(key);
		// A repeated name adds a second entry here; NeoForge's DeferredRegister throws an
		// IllegalArgumentException for a duplicate registration.
		entries.add(new Entry<>(holder, factory));
		return holder;
	}

	public void register(IEventBus bus) {
		if (registered) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
		registered = true;
		bus.addListener(RegisterEvent.class, this::addEntries);
	}

	@SuppressWarnings("unchecked")
	private void addEntries(RegisterEvent event) {
		if (!event.getRegistryKey().equals(registryKey)) return;
		Registry<T> registry = (Registry<T>) event.getRegistry();
		for (Entry<T, ?> entry : entries) entry.register(registry);
	}

	private record Entry<T, I extends T>(DeferredHolder<T, I> holder, Function<ResourceKey<T>, ? extends I> factory) {
		void register(Registry<T> registry) {
			I value = factory.apply(holder.getKey());
			Registry.register(registry, holder.getKey(), value);
			holder.bind(value);
		}
	}

	public static class Blocks extends DeferredRegister<Block> {
		protected Blocks(String namespace) {
			super(Registries.BLOCK, namespace);
		}

		/** The properties get the block's id before the factory reads them. */
		public <B extends Block> DeferredBlock<B> registerBlock(String name,
				Function<BlockBehaviour.Properties, ? extends B> func, Supplier<BlockBehaviour.Properties> props) {
			return register(name, key -> func.apply(props.get().setId(key)), DeferredBlock<B>::new);
		}
	}

	public static class Items extends DeferredRegister<Item> {
		protected Items(String namespace) {
			super(Registries.ITEM, namespace);
		}

		public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> func) {
			return register(name, key -> func.apply(new Item.Properties().setId(key)), DeferredItem<I>::new);
		}

		/** A plain BlockItem that takes its name from the block's translation key. */
		public DeferredItem<BlockItem> registerSimpleBlockItem(String name, Supplier<? extends Block> block) {
			return registerItem(name, properties -> new BlockItem(block.get(), properties.useBlockDescriptionPrefix()));
		}
	}
}
