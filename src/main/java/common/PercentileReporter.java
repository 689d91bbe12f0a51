/*
 * Turns the samples stored under one key into summary events and queues each one on the shared
 * task executor. run looks up the key's multimap in the owner's map. For each sample type in it,
 * run sorts a copy of the values, computes the average, minimum, quartiles and maximum, and wraps
 * them with the sample count and the client type into a render event. A log task then carries that
 * event. The key's entry is removed afterwards, so a second run right after finds no entry and
 * does nothing.
 */
package common;

import builders.EventBuilder;
import events.RenderEvent;
import executors.TaskExecutor;
import options.ClientOptions;
import stats.SampleStats;
import tasks.LogTask;
import app.wrapper.MultiRoleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.RandomAccess;

public final class PercentileReporter implements Runnable {

    public final SampleStore owner;
    public final SampleKey key;
    public final MultiRoleAdapter settings;

    public PercentileReporter(
            final SampleStore owner,
            final SampleKey key,
            final MultiRoleAdapter settings) {

        this.owner = owner;
        this.key = key;
        this.settings = settings;
    }

    @Override
    public final void run() {

        SampleStore owner = this.owner;
        HashMap samples = owner.samplesByKey;
        SampleKey key = this.key;
        SampleMultimap multimap = (SampleMultimap) samples.get(key);
        // With no multimap for the key, nothing was collected, and the method ends without side
        // effects.
        if (multimap != null) {

            KeyView keys = multimap.keys();
            for (Object entryKey : keys) {

                Object entryValues = multimap.valuesByKey.get(entryKey);
                List values;
                // A missing value list is replaced by an empty one, so the wrapping below always
                // receives a list.
                if (entryValues == null) {
                    entryValues = new ArrayList(3);
                }

                values = (List) entryValues;
                ArrayList sortedSamples;
                SampleStats stats;
                StatsHolder holder;
                // The wrapper is chosen by whether the stored list supports fast indexed access.
                // Either way, the ArrayList copy lets the sort run without reordering the stored
                // values.
                if (values instanceof RandomAccess) {
                    sortedSamples = new ArrayList(new RandomAccessValueList(multimap, entryKey, values, null));
                } else {
                    sortedSamples = new ArrayList(new ValueList(multimap, entryKey, values, null));
                }
                Collections.sort(sortedSamples);
                stats = new SampleStats();
                long total = 0L;
                for (Object sample : sortedSamples) {
                    // Every sample must be a Long; any other type throws ClassCastException.
                    long sampleValue = (Long) sample;
                    total = total + sampleValue;
                }
                // Integer division truncates, and the mask clears the sign bit. Example: samples
                // 30, 10, 20 sort to 10, 20, 30, total 60, average 20.
                stats.average = total / (long) sortedSamples.size() & Long.MAX_VALUE;
                // The maximum, the quartiles and the minimum are read from the sorted copy at
                // percentiles 100, 75, 50, 25 and 0, each masked the same way as the average.
                stats.max = SampleStore.percentile(
                        sortedSamples,
                        100.0d) & Long.MAX_VALUE;
                stats.percentile75 = SampleStore.percentile(
                        sortedSamples,
                        75.0d) & Long.MAX_VALUE;
                stats.median = SampleStore.percentile(
                        sortedSamples,
                        50.0d) & Long.MAX_VALUE;
                stats.percentile25 = SampleStore.percentile(
                        sortedSamples,
                        25.0d) & Long.MAX_VALUE;
                stats.min = SampleStore.percentile(
                        sortedSamples,
                        0.0d) & Long.MAX_VALUE;
                holder = new StatsHolder(
                        stats);

                int sampleCount = sortedSamples.size();
                ClientOptions options = (ClientOptions) this.settings.delegate;
                SampleType sampleType = (SampleType) entryKey;
                int kind = 0;
                EventBuilder builder = new EventBuilder(
                        kind);
                // The thickClient flag in the delegate options picks the thick or thin client
                // type.
                builder.clientType = options.thickClient ? ClientType.TYPE_THICK : ClientType.TYPE_THIN;
                // kind becomes 2 here, and the LogTask below receives that same value.
                kind = 2;
                PayloadBuilder payloadBuilder = new PayloadBuilder(
                        kind);
                // The mask leaves the count unchanged, because a list size is never negative.
                payloadBuilder.count = sampleCount & Integer.MAX_VALUE;
                payloadBuilder.type = sampleType;
                payloadBuilder.stats = holder;
                builder.payload = new Payload(
                        payloadBuilder);
                RenderEvent event = new RenderEvent(
                        builder,
                        0);
                String label = owner.label();
                TaskExecutor executor = TaskExecutor.INSTANCE;
                LogTask task = new LogTask(
                        owner,
                        event,
                        key,
                        label,
                        kind);
                // One task is queued per sample type, all on the shared executor instance.
                executor.execute(task);
            }
            // The key is removed only after every sample type has been queued.
            samples.remove(key);
        }
    }
}
