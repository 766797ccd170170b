/*
 * Camera stand-in (CameraX is not served; the camera is a device): the analysis use case, which
 * hands each frame the camera gives it to the analyzer on the analyzer's executor.
 */
package androidx.camera.core;

import java.util.concurrent.Executor;

public class ImageAnalysis extends UseCase {

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Called by the camera with a new frame. */
    public void frame(ImageProxy image) {
        if (analyzer != null) {
            executor.execute(() -> analyzer.analyze(image));
        }
    }

    public static final class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            // The strategy is ignored here, unlike CameraX, which applies it.
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
