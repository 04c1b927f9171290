/*
 * Answers a right-click with the calculator in two ways, sending the results as chat messages. On
 * an aura node block entity it lists the node's aspects reduced to primal amounts. Anywhere else
 * it surveys a box around the clicked block for pedestals and reports their count, a symmetry
 * penalty and warnings. primals sends each aspect through reduce, which recurses over component
 * tags looked up in the aspect catalog. survey first collects pedestals, then checks each one
 * holding an item against its mirror through the clicked block.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;
import tc4revival.content.ArcanePedestalBlockEntity;
import tc4revival.content.AuraNodeBlockEntity;

/** The arcane calculator: reduces a node's aspects to primals and surveys an infusion altar's pedestals. */
public class ArcaneCalculator extends Item {
	/**
	 * Half-widths of the scanned box: 12 blocks each way horizontally and 5 vertically, so 25 by
	 * 11 by 25 positions around the clicked block.
	 */
	public static final int RANGE = 12, HEIGHT = 5;

	public record Warning(String kind, BlockPos pos) {}

	public record Survey(int symmetry, List<BlockPos> pedestals, List<Warning> warnings) {}

	public ArcaneCalculator() {
		super(new Properties().m_41487_(1));
	}

	/** Every compound aspect expanded, recursively, into the primals it is made of, each with the full amount. */
	public static AspectAmounts primals(AspectAmounts amounts) {
		AspectAmounts result = new AspectAmounts();
		for (Aspect aspect : amounts.aspects()) reduce(aspect, amounts.amount(aspect), result);
		return result;
	}

	private static void reduce(Aspect aspect, int amount, AspectAmounts into) {
		// An aspect with no components is primal and receives the whole amount. A compound passes
		// that same amount to each component, so 4 of an aspect made of two primals reaches add
		// with 4 for each primal.
		if (aspect.components().isEmpty()) into.add(aspect, amount);
		else for (String component : aspect.components()) reduce(TCAspects.catalog().require(component), amount, into);
	}

	/**
	 * The pedestals one level below {@code centre} around it; pedestals at any other height are warned about. Each item
	 * whose mirrored pedestal holds nothing costs one symmetry.
	 */
	public static Survey survey(Level level, BlockPos centre) {
		List<BlockPos> pedestals = new ArrayList<>();
		List<Warning> warnings = new ArrayList<>();
		// The iteration reuses one mutable position, which is why m_7949_ takes an immutable copy
		// before a position is stored.
		for (BlockPos pos : BlockPos.m_121940_(centre.m_7918_(-RANGE, -HEIGHT, -RANGE), centre.m_7918_(RANGE, HEIGHT, RANGE))) {
			if (!(level.m_7702_(pos) instanceof ArcanePedestalBlockEntity)) continue;
			// Only pedestals exactly one block below the centre are counted; pedestals at any
			// other height inside the box become pedestalHeight warnings instead.
			if (pos.m_123342_() == centre.m_123342_() - 1) pedestals.add(pos.m_7949_());
			else warnings.add(new Warning("pedestalHeight", pos.m_7949_()));
		}
		int symmetry = 0;
		for (BlockPos pos : pedestals) {
			if (((ArcanePedestalBlockEntity) level.m_7702_(pos)).m_8020_(0).m_41619_()) continue;
			// Mirror through the centre column: with centre x 10 and a pedestal at x 13, the
			// partner is sought at x 7; the height stays the pedestal's own.
			BlockPos mirror = new BlockPos(2 * centre.m_123341_() - pos.m_123341_(), pos.m_123342_(), 2 * centre.m_123343_() - pos.m_123343_());
			// A pedestal holding an item adds one to symmetry when its mirror is missing, is not a
			// pedestal, or has an empty first slot. Empty pedestals are skipped above, so two
			// mirrored pedestals that both hold items cost nothing.
			if (!(level.m_7702_(mirror) instanceof ArcanePedestalBlockEntity partner) || partner.m_8020_(0).m_41619_()) {
				symmetry++;
				warnings.add(new Warning("noPartnerItem", pos));
			}
		}
		return new Survey(symmetry, pedestals, warnings);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		Player player = context.m_43723_();
		// Nothing is done on the client or without a player; m_19078_ gives success on the client
		// side and consume on the server.
		if (level.f_46443_ || player == null) return InteractionResult.m_19078_(level.f_46443_);
		if (level.m_7702_(context.m_8083_()) instanceof AuraNodeBlockEntity node) {
			AspectAmounts reduced = primals(node.aspects());
			for (Aspect aspect : reduced.aspects())
				player.m_213846_(Component.m_237113_(aspect.getName() + ": " + reduced.amount(aspect)));
			return InteractionResult.SUCCESS;
		}
		Survey survey = survey(level, context.m_8083_());
		// The survey message carries the pedestal count and the symmetry penalty as translation
		// arguments. Each warning follows, with its kind in the key and its x, y and z as
		// arguments.
		player.m_213846_(Component.m_237110_("wg.calculator.survey", survey.pedestals().size(), survey.symmetry()));
		for (Warning warning : survey.warnings())
			player.m_213846_(Component.m_237110_("wg.calculator." + warning.kind(), warning.pos().m_123341_(), warning.pos().m_123342_(), warning.pos().m_123343_()));
		return InteractionResult.SUCCESS;
	}
}
