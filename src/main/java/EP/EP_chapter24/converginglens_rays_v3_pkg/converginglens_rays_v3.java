package EP.EP_chapter24.converginglens_rays_v3_pkg;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.EulerRichardson;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

/**
 * EJS model of rays leaving an object tip and crossing a converging lens. Each step moves the ray
 * points along their directions, and _constraints1 then updates directions and refractive indices
 * at the lens surfaces. rays() rebuilds all of the geometry whenever a control changes.
 */
@SuppressWarnings("all")
public class converginglens_rays_v3 extends Model {

// START VARIABLE DECLARATION

	// Initialization(1)  - No variables
		
	// Evolution(1)  - No variables
		
	// Constraints(1)  - No variables

// END VARIABLE DECLARATION



	public converginglens_rays_v3Simulation _simulation = null;
	public converginglens_rays_v3View _view = null;
	public converginglens_rays_v3 _model = this;


	public static String _getEjsModel() {
		return  "/EP/EP_chapter24/converginglens_rays_v3.xml";
	}
	public static String _getModelDirectory() {
		return "EP/EP_chapter24/";
	}

	public static Dimension _getEjsAppletDimension() {
		return (new Dimension(876,268));
	}
	public static Set<String> _getEjsResources() {
		Set<String> _ejs_resources = new HashSet<String>();
		return _ejs_resources;
	}

	/**
	 * Returns true whenever it returns, so the exit branch in main is not taken. Unrecognized
	 * arguments are skipped.
	 */
	public static boolean _common_initialization(String[] _ejs_interface_arguments) {
		if (_ejs_interface_arguments != null) { 
			String _ejs_look_and_feel = null;
			boolean _decorate_windows = true;
			for (int _ejs_i = 0; _ejs_i < _ejs_interface_arguments.length; _ejs_i++) {
				if (_ejs_interface_arguments[_ejs_i].equals("-_lookAndFeel")) { 
					_ejs_look_and_feel = _ejs_interface_arguments[++_ejs_i];
					continue; }
				if (_ejs_interface_arguments[_ejs_i].equals("-_decorateWindows")) {
					_decorate_windows = true;
					continue; }
				if (_ejs_interface_arguments[_ejs_i].equals("-_doNotDecorateWindows")) { 
					_decorate_windows = false;
					continue; }
			}
			if (_ejs_look_and_feel != null) {
				OSPRuntime.setLookAndFeel(_decorate_windows, _ejs_look_and_feel); }
		}
		ResourceLoader.addSearchPath("EP/EP_chapter24/"); 
		boolean _some_path_set = false, _library_from_eclipse = false;
		try {
			if (System.getProperty("osp_ejs") != null) {
				_library_from_eclipse = true;
				Simulation.setPathToLibrary("/Users/user/EJS_4.2.7/bin/config/");
				_some_path_set = true;
			}
		}
    catch (Exception _ejs_exception) { _some_path_set = false; };
		// A missing or non-numeric "screen" property makes parseInt throw, and that is ignored.
		try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); } catch (Exception _ejs_exception) { };
		if (!_some_path_set) Simulation.setPathToLibrary( "/Users/user/EJS_4.2.7/bin/config/");
		return true;
	}

	public static void main(String[] _ejs_interface_arguments) {
		if (!_common_initialization(_ejs_interface_arguments)) {
			if (OSPRuntime.isLauncherMode()) return;
			else System.exit(-1);
		}
		new converginglens_rays_v3(_ejs_interface_arguments);
	}
	public static JComponent getModelPane(String[] _ejs_interface_arguments, JFrame _parent) {
		if (!_common_initialization(_ejs_interface_arguments)) return null;
		return  
		(JComponent) (new converginglens_rays_v3("MainWindow",_parent, null, null, _ejs_interface_arguments, true)._getView().getComponent("MainWindow"));
	}


	public converginglens_rays_v3() { this(null, null, null, null, null, false); }
	public converginglens_rays_v3(String[] _ejs_interface_arguments) { this(null, null, null, null, _ejs_interface_arguments, true); }
	public converginglens_rays_v3(String _name, Frame _parent, URL _codebase,LauncherApplet _launcherApplet, String[] _ejs_interface_arguments, boolean _is_library) {
		__theArguments = _ejs_interface_arguments;
		__theApplet = _launcherApplet;
		NumberFormat _current_format = NumberFormat.getInstance();
		if (_current_format instanceof DecimalFormat) {
			((DecimalFormat) _current_format).getDecimalFormatSymbols().setDecimalSeparator('.');
		}
		// The simulation receives this model before the view is read. Arguments are processed
		// last, once both exist.
		_simulation = new converginglens_rays_v3Simulation(_model, _name,_parent,_codebase, _is_library);
		_view = (converginglens_rays_v3View) _simulation.getView();
		_simulation.processArguments(_ejs_interface_arguments);
	}
	@Override
	public View _getView() { return _view; }

	@Override
	public Simulation _getSimulation() { return _simulation; }

	@Override
	public int _getPreferredStepsPerDisplay() { return 1; }

	@Override
	public void _resetModel() {
		_isEnabled_initialization1 = true;
		_isEnabled_evolution1 = true;
		_isEnabled_constraints1 = true;
		xobject = 12.0;
		dobject = 12.0;
		displayxobject = -xobject;
		ximage = 0.0;
		dimage = 0.0;
		minf = 5.0;
		f = 6.0;
		displayf = -f;
		displayf2 = f;
		ho = 3.0;
		hi = 0.0;
		xlens = 0.0;
		zero = 0.0;
		nMedium = 1.0;
		nLens = 1.6;
		// Lensmaker relation for a symmetric biconvex lens, 1/f = (nLens-nMedium)*2/R. With f = 6
		// it gives R = 2*6*0.6 = 7.2 and Rsq = 51.84. It must follow f, nLens and nMedium.
		R = 2.0*f*(nLens-nMedium);
		Rsq = R*R;
		inversedelayTime = 100;
		lensheight = 3.0;
		lensWidth = 0.1;
		idealFlag = true;
		virtual = true;
		ray1 = true;
		ray1cColor = Color.blue;
		ray1bColor = Color.blue;
		ray2 = true;
		ray2x = 0.0;
		ray2x2 = 0.0;
		ray2slope = 0.0;
		ray2slope2 = 0.0;
		ray2cColor = Color.red;
		ray2bColor = Color.red;
		t = 0.0;
		dt = 0.02;
		n = 11;
		x = new double[n];
		for(int _i=0;_i<n;_i++) {
			x[_i] = 0.0;
		}
		y = new double[n];
		for(int _i=0;_i<n;_i++) {
			y[_i] = 0.0;
		}
		frontLensX = new double[n];
		for(int _i=0;_i<n;_i++) {
			frontLensX[_i] = 0.0;
		}
		frontLensY = new double[n];
		for(int _i=0;_i<n;_i++) {
			frontLensY[_i] = 0.0;
		}
		midLensX = new double[n];
		for(int _i=0;_i<n;_i++) {
			midLensX[_i] = 0.0;
		}
		midLensY = new double[n];
		for(int _i=0;_i<n;_i++) {
			midLensY[_i] = 0.0;
		}
		rearLensX = new double[n];
		for(int _i=0;_i<n;_i++) {
			rearLensX[_i] = 0.0;
		}
		rearLensY = new double[n];
		for(int _i=0;_i<n;_i++) {
			rearLensY[_i] = 0.0;
		}
		vx = new double[n];
		for(int _i=0;_i<n;_i++) {
			vx[_i] = 0.0;
		}
		vy = new double[n];
		for(int _i=0;_i<n;_i++) {
			vy[_i] = 0.0;
		}
		vx2 = new double[n];
		for(int _i=0;_i<n;_i++) {
			vx2[_i] = 0.0;
		}
		vy2 = new double[n];
		for(int _i=0;_i<n;_i++) {
			vy2[_i] = 0.0;
		}
		refractiveIndex = new double[n];
		for(int _i=0;_i<n;_i++) {
			// Rays start in the surrounding medium, so this must come after nMedium is set.
			refractiveIndex[_i] = nMedium;
		}
		maxindex = 0;
		thetamax = 0.0;
		firstSlopeX = new double[n];
		for(int _i=0;_i<n;_i++) {
			firstSlopeX[_i] = 0.0;
		}
		firstSlopeY = new double[n];
		for(int _i=0;_i<n;_i++) {
			firstSlopeY[_i] = 0.0;
		}
		secondSlopeX = new double[n];
		for(int _i=0;_i<n;_i++) {
			secondSlopeX[_i] = 0.0;
		}
		secondSlopeY = new double[n];
		for(int _i=0;_i<n;_i++) {
			secondSlopeY[_i] = 0.0;
		}
		thirdSlopeX = new double[n];
		for(int _i=0;_i<n;_i++) {
			thirdSlopeX[_i] = 0.0;
		}
		thirdSlopeY = new double[n];
		for(int _i=0;_i<n;_i++) {
			thirdSlopeY[_i] = 0.0;
		}
		theta = 0.0;
		alpha = 0.0;
		sintheta = 0.0;
		costheta = 0.0;
		line1x = new double[n];
		for(int _i=0;_i<n;_i++) {
			line1x[_i] = 0.0;
		}
		line1y = new double[n];
		for(int _i=0;_i<n;_i++) {
			line1y[_i] = 0.0;
		}
		line2x = new double[n];
		for(int _i=0;_i<n;_i++) {
			line2x[_i] = 0.0;
		}
		line2y = new double[n];
		for(int _i=0;_i<n;_i++) {
			line2y[_i] = 0.0;
		}
		line3x = new double[n];
		for(int _i=0;_i<n;_i++) {
			line3x[_i] = 0.0;
		}
		line3y = new double[n];
		for(int _i=0;_i<n;_i++) {
			line3y[_i] = 0.0;
		}
		line4x = new double[n];
		for(int _i=0;_i<n;_i++) {
			line4x[_i] = 0.0;
		}
		line4y = new double[n];
		for(int _i=0;_i<n;_i++) {
			line4y[_i] = 0.0;
		}
		rayline2Color = Color.green;
		rayline3Color = Color.black;
		multirays = false;
		// Created last, because its constructor sizes the solver state from x and y, which must
		// already exist.
		_ODEi_evolution1 = new _ODE_evolution1();
	}

	public void _initializeSolvers() {
		for(__PrivateODE solver : _privateOdesList.values()) {
			solver.__initializeSolver();
		}
	}

	@Override
	public void _initializeModel() {
		if(_isEnabled_initialization1) _initialization1();
		_initializeSolvers();
	}

	@Override
	public void _resetSolvers() {
		// Only flags reinitialization. The next __stepODE reloads the state from the model arrays.
		_ODEi_evolution1.__resetSolver();
		_external.resetIC();
	}

	@Override
	public void _stepModel() {
		if(_isEnabled_evolution1) _ODEi_evolution1.__stepODE();
	}

	@Override
	public void _updateModel() {
		if(_isEnabled_constraints1) _constraints1();
	}

	/**
	 * After this, rays() or a step would dereference null arrays until _resetModel runs again.
	 */
	@Override
	public void _freeMemory() {
		x = null;
		y = null;
		frontLensX = null;
		frontLensY = null;
		midLensX = null;
		midLensY = null;
		rearLensX = null;
		rearLensY = null;
		vx = null;
		vy = null;
		vx2 = null;
		vy2 = null;
		refractiveIndex = null;
		firstSlopeX = null;
		firstSlopeY = null;
		secondSlopeX = null;
		secondSlopeY = null;
		thirdSlopeX = null;
		thirdSlopeY = null;
		line1x = null;
		line1y = null;
		line2x = null;
		line2y = null;
		line3x = null;
		line3y = null;
		line4x = null;
		line4y = null;
		_ODEi_evolution1 = null;
		System.gc();
	}
	protected Hashtable<String,__PrivateODE> _privateOdesList = new Hashtable<String,__PrivateODE>();
	/**
	 * For an unknown name the lookup yields null, and the caught exception makes this return null.
	 */
	public ODEInterpolatorEventSolver _getEventSolver(String _name) {
		try { return _privateOdesList.get(_name).__getEventSolver();
		} catch (Exception _e) { return null; }
	}
	public void _setSolverClass(String _memberName, java.lang.Class<?> _className) {
		try { _privateOdesList.get(_memberName).__setSolverClass(_className);
		} catch (Exception _e) { System.err.println("There is no ODE with this name "+_memberName); }
	}
	@Override
	public String _externalInitCommand(String _interfaceName) { return null; }
	public void _externalSetValues(boolean _all_values, ExternalApp _external_app) { }
	public void _externalGetValues(boolean _all_values, ExternalApp _external_app) { }

	private  ExternalAppsHandler _external = new ExternalAppsHandler(this);

// START EJS VARIABLE DECLARATION
	public double xobject = 12.0;
	public double dobject = 12.0;
	/**
	 * Field initializers run in declaration order. This line and R and Rsq below read earlier
	 * fields, so moving them above their inputs would make them read 0.
	 */
	public double displayxobject = -xobject;
	public double ximage = 0.0;
	public double dimage = 0.0;
	public double minf = 5.0;
	public double f = 6.0;
	public double displayf = -f; // f location on the axis of the diagram
	public double displayf2 = f;
	public double ho = 3.0;
	public double hi = 0.0;
	public double xlens = 0.0;
	public double zero = 0.0;
	public double nMedium = 1.0;
	public double nLens = 1.6;
	public double R = 2.0*f*(nLens-nMedium);
	public double Rsq = R*R;
	public int inversedelayTime = 100;
	public double lensheight = 3.0;
	public double lensWidth = 0.1;
	public boolean idealFlag = true;
	public boolean virtual = true;
	public boolean ray1 = true;
	public Object ray1cColor = Color.blue;
	public Object ray1bColor = Color.blue;
	public boolean ray2 = true;
	public double ray2x = 0.0;
	public double ray2x2 = 0.0;
	public double ray2slope = 0.0;
	public double ray2slope2 = 0.0;
	public Object ray2cColor = Color.red;
	public Object ray2bColor = Color.red;
	public double sin1;
	public double cos1;
	public double theta1;
	public double sin2;
	public double cos2;
	public double theta2;
	public double phi;
	public double slope;
	public double yintercept;
	public double xcenter;
	public double ray2y2;
	public double ray1x;
	public double ray1y;
	public double ray1slope;
	public double ray1x2;
	public double ray1y2;
	public double ray1slope2;
	public double t = 0.0;
	public double dt = 0.02;
	public int n = 11;
	public double[] x;
	public double[] y;
	public double[] frontLensX;
	public double[] frontLensY;
	public double[] midLensX;
	public double[] midLensY;
	public double[] rearLensX;
	public double[] rearLensY;
	public double[] vx;
	public double[] vy;
	public double[] vx2;
	public double[] vy2;
	public double[] refractiveIndex;
	public int maxindex = 0;
	public double thetamax = 0.0;
	public double[] firstSlopeX;
	public double[] firstSlopeY;
	public double[] secondSlopeX;
	public double[] secondSlopeY;
	public double[] thirdSlopeX;
	public double[] thirdSlopeY;
	public double theta = 0.0;
	public double alpha = 0.0;
	public double sintheta = 0.0;
	public double costheta = 0.0;
	public double[] line1x;
	public double[] line1y;
	public double[] line2x;
	public double[] line2y;
	public double[] line3x;
	public double[] line3y;
	public double[] line4x;
	public double[] line4y;
	public Object rayline2Color = Color.green;
	public Object rayline3Color = Color.black;
	public boolean multirays = false;
	public double distance;
// END EJS VARIABLE DECLARATION



	static {
		ToolForData.setTool(new ToolForDataFull());
	}

	// START EJS EVENT GROUP 
	public void _setPageEnabled(String _page, boolean _enabled) {
		boolean _hit = false;
		if ("Init Page".equals(_page)) {
			_hit = true;
			_isEnabled_initialization1 = _enabled;
		}
		if ("Evol Page".equals(_page)) {
			_hit = true;
			_isEnabled_evolution1 = _enabled;
			_resetSolvers();  // reset and reload ODEs in the subfamily of the group
		}
		if ("Spray_cons".equals(_page)) {
			_hit = true;
			_isEnabled_constraints1 = _enabled;
		}
		if (!_hit) System.out.println("_setPageEnabled() warning. Page not found: "+_page);
	}

	public void _initialization1() {
		rays();
	}

 	private boolean _isEnabled_initialization1 = true;

	// END EJS EVENT GROUP

	private interface __PrivateODE extends ODE {
		public ODEInterpolatorEventSolver __getEventSolver();
		public void __setSolverClass(Class<?> _className);
		public void __initializeSolver();
	}

	// START EJS EVENT GROUP (EVOLUTION)

	private class _ODE_evolution1  implements __PrivateODE  {
		private ODESolverInterpolator __solver = null;
		private ODEInterpolatorEventSolver __eventSolver = null;
		private Class<?> __solverClass = null;
		private double[] __state = null;
		private boolean __ignoreErrors = false;
		private boolean __mustInitialize = true;
		private boolean __mustReinitialize = true;
		private double[] _x;
		private double[] _y;

		/**
		 * x and y must already be allocated, because __instantiateSolver sizes the state from
		 * them. The solver is registered under "Evol Page", the name that _setPageEnabled and
		 * _getEventSolver use.
		 */
		_ODE_evolution1() {
			__solverClass =  org.opensourcephysics.numerics.rk.EulerRichardson.class;
			__instantiateSolver();
			_privateOdesList.put("Evol Page", this);
		}

		public ODEInterpolatorEventSolver __getEventSolver() { return __eventSolver; }

		public void __setSolverClass(Class<?> _className) {
			__solverClass =  _className;
			__instantiateSolver();
		}

		private void __instantiateSolver() {
			// The state holds all x, then all y, then t. With n = 11 that is 23 entries, with t at
			// index 22. __pushState, __stepODE and getRate must all keep this same order.
			__state = new double[1+x.length+y.length];
			_x = new double[x.length];
			_y = new double[y.length];
			__pushState();
			try {
				Class<?>[] constructorArguments = { org.opensourcephysics.numerics.ODE.class };
				java.lang.Object[] initargs = { this };
				__solver = (org.opensourcephysics.numerics.ODESolverInterpolator) __solverClass.getDeclaredConstructor(constructorArguments).newInstance(initargs);
			} catch(Exception _e) { _e.printStackTrace(); }
			__eventSolver = new org.opensourcephysics.numerics.ODEInterpolatorEventSolver(__solver);
			__mustInitialize = true;
		}

		public void __initializeSolver() {
			// If x or y was reallocated with a new length, the solver is rebuilt first. The
			// recursive call then finds matching lengths and carries on.
			if (__arraysChanged()) { __instantiateSolver(); __initializeSolver(); return; }
			__pushState();
			__eventSolver.initialize(dt); //  assumes initial stepSize is set from dt 
			__eventSolver.setBestInterpolation(false);
			__eventSolver.setMaximumInternalSteps(10000);
			__eventSolver.setEstimateFirstStep(false);
			// With exceptions disabled, failures are seen only through the step result that
			// __stepODE checks.
			__eventSolver.setEnableExceptions(false);
			{ // avoid empty block warnings
				__eventSolver.setTolerances(1.0E-3, 1.0E-3);
			}
			__mustReinitialize = true;
			__mustInitialize = false;
		}

		private void __pushState() {
			int i=0;
			if (!__mustReinitialize) {
				int _j = 0;
				// Before each copy the old state is compared with the model arrays. Any
				// difference, such as rays() resetting the positions, forces the solver to
				// reinitialize instead of continuing from stale internal data. On the first push
				// __mustReinitialize is already true, so the values are only copied.
				for (int _k=i; _j < x.length; _j++,_k++) { if (__state[_k] != x[_j]) {__mustReinitialize = true; break; }  } }
			System.arraycopy(x, 0, __state, i, x.length);i += x.length;
			if (!__mustReinitialize) {
				int _j = 0;
				for (int _k=i; _j < y.length; _j++,_k++) { if (__state[_k] != y[_j]) {__mustReinitialize = true; break; }  } }
			System.arraycopy(y, 0, __state, i, y.length);i += y.length;
			// t is compared and copied last, matching its slot at the end of the state.
			if (__state[i] != t) __mustReinitialize = true; __state[i++] = t;
		}

		private boolean __arraysChanged() {
			if (x.length != _x.length) return true;
			if (y.length != _y.length) return true;
			return false;
		}

		public void __resetSolver() {
			__mustReinitialize = true;
		}

		private void __errorAction() {
			if (__ignoreErrors) return;
			System.err.println(__eventSolver.getErrorMessage());
			Component _myComponent = _view.getComponent(_simulation.getMainWindow());
			int _errorOption = JOptionPane.showConfirmDialog( _myComponent, _simulation.getEjsString("ODEError.Continue"), _simulation.getEjsString ("Error"), JOptionPane.YES_NO_CANCEL_OPTION);
			if (_errorOption == JOptionPane.YES_OPTION) { __ignoreErrors = true; }
			else if (_errorOption == JOptionPane.CANCEL_OPTION) { _pause(); }
		}

		void __stepODE() {
			if (__mustInitialize) {__initializeSolver();}
			if (__arraysChanged()) {
				__instantiateSolver();
				__initializeSolver();
			}
			// The step size is taken from dt on every step, so a negated dt makes that step use a
			// negative step size.
			__eventSolver.setStepSize(dt); // just in case things changed, but ignoring size limit
			__eventSolver.setInternalStepSize(dt);
			__eventSolver.setMaximumInternalSteps(10000);
			{ // avoid empty block warnings
				__eventSolver.setTolerances(1.0E-3, 1.0E-3);
			}
			__pushState();
			if (__mustReinitialize) { __eventSolver.reinitialize();__mustReinitialize = false; } // effective only just before stepping
			double cumulatedSteps = __eventSolver.step();
			int i=0;
			// Values are copied back in the same x, y, t order that __pushState writes.
			System.arraycopy(__state, i, x, 0, x.length);i += x.length;
			System.arraycopy(__state, i, y, 0, y.length);i += y.length;
			t = __state[i++];
			// A NaN step result is treated as a solver failure. YES suppresses all later dialogs,
			// CANCEL pauses, and any other answer keeps running.
			if (Double.isNaN(cumulatedSteps)) __errorAction();
		} // end of __stepODE method

		public double[] getState() { return __state; }

		/**
		 * Rates are position derivatives only. Each coordinate moves at its direction component
		 * divided by the ray's current refractive index, so inside the lens a ray moves at 1/1.6 =
		 * 0.625 of its speed in the medium. Directions and indices are read from the shared vx, vy
		 * and refractiveIndex arrays rather than from the state, so they stay fixed during a step
		 * and change only when _constraints1 runs afterwards.
		 */
		public void getRate(double[] _state, double[] _rate) {
			_rate[_rate.length-1] = 0.0;
			int i = 0; // running index
			int _k=0;
			System.arraycopy(_state, i, _x, 0, _x.length);
			i += _x.length;
			System.arraycopy(_state, i, _y, 0, _y.length);
			i += _y.length;
			i = 0;
			_k=0; for (; _k<_x.length; _k++) {
				_rate[i++] = vx[_k]/refractiveIndex[_k];
			}
			_k=0; for (; _k<_y.length; _k++) {
			_rate[i++] = vy[_k]/refractiveIndex[_k];
			}
			// Time advances at rate 1, so t grows by dt per step.
			_rate[i++] = 1.0;
		}

	} // end of _ODE_evolution1  class

	private  _ODE_evolution1 _ODEi_evolution1;

	private boolean _isEnabled_evolution1 = true;

	// END EJS EVENT GROUP

	// START EJS EVENT GROUP (CONSTRAINTS)

	public void _constraints1() {
		// Sagitta of a surface of radius R over half-height lensheight: 7.2 - sqrt(51.84 - 9) ≈
		// 0.655 with the defaults. lensheight must stay below R, or the root is NaN.
		lensWidth = R - Math.sqrt(Rsq-lensheight*lensheight);
		int i = 0;
		while (i<n) {
			// Two regimes. With the object left of the lens, rays travel and refract. Otherwise
			// each ray is placed on the lens surface and turned.
			if (displayxobject<xlens) {
				// A ray exactly at frontLensX[i] matches neither this test nor the one below, so
				// it keeps its previous direction and index for that step.
				if (x[i]>frontLensX[i]) { /* is to the right of the entrance face of the lens */
					if (idealFlag) {
						// line3 is stored unnormalized, hence the division by its length.
						vx[i] = line3x[i]; /* exit vector */
						vy[i] = line3y[i];
						double length = Math.sqrt(vx[i]*vx[i]+vy[i]*vy[i]);
						vx[i] = vx[i]/length;
						vy[i] = vy[i]/length;
					} else {
						vx[i] = secondSlopeX[i]; /* refraction at entrance face of lens */
						vy[i] = secondSlopeY[i];
					}
					refractiveIndex[i] = nLens; /* inside the lens */
					if (idealFlag) { /* check whether out of the lens on the right hand side */
						// Squared distance from the centre xlens - R + lensWidth, the circle of
						// the exit face. Once outside radius R the ray is back in the medium.
						distance = (x[i]-xlens+R-lensWidth)*(x[i]-xlens+R-lensWidth) + y[i]*y[i];
						if(distance>Rsq) { // into air
							refractiveIndex[i] = nMedium;
						}
					} else if (x[i]>rearLensX[i]) { 
						/* refraction at the exit face of the lens */
						vx[i] = thirdSlopeX[i];
						vy[i] = thirdSlopeY[i];
						refractiveIndex[i] = nMedium; /* outside the lens */
					}
				} /* this ends activities inside the region on the image side of the lens */
				if (x[i]<frontLensX[i]) { /* is still on the object side of the lens */
					refractiveIndex[i] = nMedium; /* outside the lens */
					// line1 is stored unnormalized, so it is rescaled to unit length each time.
					vx[i] = line1x[i]; /* alter only the vx and vy components */
					vy[i] = line1y[i];
					double length = Math.sqrt(vx[i]*vx[i]+vy[i]*vy[i]);
					vx[i] = vx[i]/length;
					vy[i] = vy[i]/length;
					if (idealFlag) { /* check whether entering the lens */
						// Squared distance from xlens + R - lensWidth, the circle of the entrance
						// face. Inside radius R means the ray has just entered.
						distance = (xlens+R-lensWidth-x[i])*(xlens+R-lensWidth-x[i]) + y[i]*y[i];
						if(distance<Rsq) { /* have just entered the lens */
							refractiveIndex[i] = nLens;
						}
					}
				} /* this ends activities inside the region between the object at the lens*/
			} else { // object is not to the left of the lens
				// The ray is moved onto its entrance point, and its direction is turned by
				// -2*theta relative to atan(vy/vx). Adding 2π changes neither the cosine nor the
				// sine.
				if (x[i]<frontLensX[i]) { // move the ray onto the lens surface
					x[i] = frontLensX[i];
					y[i] = frontLensY[i];
					// set up reflection off lens dependent on refractive indeces
					sintheta = (vx[i]*firstSlopeX[i])+(vy[i]*firstSlopeY[i]); /*scalar product*/
					costheta = (vx[i]*firstSlopeY[i])-(vy[i]*firstSlopeX[i]); /*parallel product*/
					// vx = 0 gives an infinite ratio, and atan then returns ±π/2.
					alpha = Math.atan(vy[i]/vx[i]);
					theta = Math.atan(sintheta/costheta);
					alpha = alpha+(2.0)*Math.PI-(2.0)*theta; /*making arctan co-efficient cover four quadrants*/
					vx[i] = Math.cos(alpha); /*defines vector in terms of arctan*/
					vy[i] = Math.sin(alpha); /*defines vector in terms of arctan*/
					refractiveIndex[i] = nMedium; /* outside the lens */
					if (idealFlag) { /* check whether entering the lens */
						// Tested against a circle of radius R centred at xlens + R.
						if((xlens+R-x[i])*(xlens+R-x[i]) + y[i]*y[i]<Rsq) { /* have just entered the lens */
							refractiveIndex[i] = nLens;
							_println("index: "+i);
						}
					}
				}
			}
			i++;
		} /* end of while loop controlling the motion of all the rays */
		// Which segment is drawn green follows the object's side of the lens.
		if (displayxobject<xlens) {
			rayline2Color = Color.green; /* colour of line segment on image side of lens*/
			rayline3Color = Color.black; /* colour of line segment on object side of lens*/
		} else {
			rayline2Color = Color.black;
			rayline3Color = Color.green;
		}
	} // end of _constraints1 method

	private boolean _isEnabled_constraints1 = true;

	// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void rays() { // control "rays" event event recording actions
	 /* this is used for drawing the diagram of the situation */
	f = (-displayf)+xlens;
	R = 2.0*f*(nLens-nMedium);
	Rsq = R*R;
	lensWidth = R - Math.sqrt(Rsq-lensheight*lensheight);

	xobject = (-displayxobject);
	 /* this gives position of object plane (the positive direction going forward along optical axis) */
	dobject = xobject+xlens;
	// Thin-lens equation. With the defaults, 12*6/(12-6) = 12, so hi = -3*12/12 = -3 and ximage =
	// xlens + 12. dobject equal to f divides by zero and gives an infinite image distance. dobject
	// below f gives a negative dimage.
	dimage = dobject*f/(dobject-f);
	   /* 1/do + 1/di = 1/f */
	 /* this is equivalent to their requested positive-forwards coordinate */
	hi = -(ho*dimage/dobject);
	   /* hi/ho = -di/do=> is the mangification specification */
	ximage = dimage+xlens;
	// Ideal mode draws both construction rays as straight segments leaving the lens. ray2 has
	// slope -ho/f, toward the right focal point (-3/6 = -0.5 by default). ray1 follows the line
	// from the object tip through the lens centre (-3/12 = -0.25).
	if (idealFlag) { /* just draw before and after ray on high on optic axis */
		ray2x = xlens;
		ray2slope = -ho/(displayf2-xlens);
		ray2x2 = ray2x;
		ray2y2 = ho;
		ray2slope2 = ray2slope;
		ray1x = xlens;
		ray1y = 0.0;
		ray1slope = -ho/(xlens-displayxobject);
		ray1x2 = ray1x;
		ray1y2 = ray1y;
		ray1slope2 = ray1slope;
	} else {
		// x where the horizontal line y = ho meets the entrance circle centred at xlens + R -
		// lensWidth. This needs |ho| ≤ R.
		ray2x = (xlens-Math.sqrt(Rsq-ho*ho)+R-lensWidth); /* finds x coordinate for top ray hitting entrance face*/
		sin1 = ho/R; /* sin of angle between normal to circle and top ray */
		cos1 = Math.sqrt(1.0-sin1*sin1);
		theta1 = Math.atan(sin1/cos1);
		// Snell's law at entry: nMedium*sin1 = nLens*sin2.
		sin2 = nMedium * ho/(R * nLens); /* sin of angle where the top ray is bent upon hitting entrance face */
		cos2 = Math.sqrt(1.0-sin2*sin2);
		theta2 = Math.atan(sin2/cos2);
		phi = theta1-theta2;
		ray2slope = -Math.sin(phi)/Math.cos(phi); /* this should be the slope of the line after hitting entrance of face*/
		/* line starting at ray2x, going to 0.0 (on optic axis) */
		yintercept = ho-(ray2slope * ray2x);
		xcenter = xlens+lensWidth-R; /* coordinate of centre of circle*/
		// Larger root of the line-circle intersection, the right-hand crossing of the exit circle
		// centred at xcenter. If the line misses the circle, the square root is of a negative
		// number and the result is NaN.
		ray2x2 = (xcenter - ray2slope*yintercept + Math.sqrt((ray2slope*ray2slope+1.0)*Rsq - 2.0*ray2slope*yintercept*xcenter - ray2slope*ray2slope*xcenter*xcenter - yintercept*yintercept))/(ray2slope*ray2slope + 1.0); /* find line intercept of top ray on exit face */
		ray2y2 = ray2slope*ray2x2 + yintercept;
			//* theta1 is now the angle between the top ray and the normal at the exit face */
		theta1 = Math.atan(ray2y2/(ray2x2-xcenter));
		theta1 = theta1 + phi;
		// Snell's law at exit. If sin2 exceeds 1, cos2 becomes NaN.
		sin2 = nLens*Math.sin(theta1)/nMedium; /* sin of angle to air of exit surface */
		cos2 = Math.sqrt(1.0-sin2*sin2);
		theta2 = Math.atan(sin2/cos2);
		phi = theta2 - (Math.atan(ray2y2/(ray2x2-xcenter)));
		ray2slope2 = -Math.sin(phi)/Math.cos(phi);

		slope = (-ho)/(xlens-displayxobject);
		yintercept = ho - (slope * displayxobject);
		xcenter = xlens - lensWidth + R;
	      	// Smaller root, the left-hand crossing with the entrance circle.
	      	ray1x = (xcenter - slope*yintercept - Math.sqrt((slope*slope+1)*Rsq - 2*slope*yintercept*xcenter - slope*slope*xcenter*xcenter - yintercept*yintercept))/(slope*slope + 1);
		ray1y = slope*ray1x + yintercept;
		theta1 = Math.atan(ho/(xlens-displayxobject));
		   /*  . - - - - - - ^ - - - - - - xcenter, ray1x
			 . . . . . phi \./
				 ^ theta1
		 */
		phi = Math.atan(ray1y/(xcenter-ray1x));
		/* now working within the circle*/
		theta1 = theta1 - phi;
		sin2 = nMedium*Math.sin(theta1)/nLens; /* now have the angle between the ray, normal, and entering the lens*/
		cos2 = Math.sqrt(1.0-sin2*sin2);
		theta2 = Math.atan(sin2/cos2);
		/* phi is now the necessary bending angle of the ray*/
		phi = theta2 + phi;      
		/* now a line with that angle is drawn*/
		ray1slope = -Math.sin(phi)/Math.cos(phi);
		/* using gradient to find intercept*/
		yintercept = ray1y-ray1slope*ray1x;
		xcenter = xlens+lensWidth-R;

		ray1x2 =(xcenter - ray1slope*yintercept + Math.sqrt((ray1slope*ray1slope+1)*Rsq - 2*ray1slope*yintercept*xcenter - ray1slope*ray1slope*xcenter*xcenter - yintercept*yintercept))/(ray1slope*ray1slope + 1);
		ray1y2 = ray1slope*ray1x2 + yintercept;
		theta1 = Math.atan(ray1y2/(ray1x2-xcenter));
		theta1 = theta1+phi;
		sin2 = nLens*Math.sin(theta1)/nMedium; /*at lens-air boundary*/
		cos2 = Math.sqrt(1.0-sin2*sin2);
		theta2 = Math.atan(sin2/cos2);
		phi = theta2-(Math.atan(ray1y2/(ray1x2-xcenter)));

		ray1slope2 = -Math.sin(phi)/Math.cos(phi);
	}

	// A negative image distance occurs when the object is inside the focal length.
	if (dimage<0.0) {
		virtual = true;
	} else {
		virtual = false;
	}
	// An object between the left focal point and the lens gets black converging rays.
	if ((displayxobject>displayf)&&(displayxobject < xlens)) {
		ray2cColor = ray1cColor = Color.black;
	} else {
		ray1cColor = Color.blue;
		ray2cColor = Color.red;
	} /* special color for object inside focal point */
	if (displayxobject < xlens) {
		ray1bColor = Color.blue;
		ray2bColor = Color.red;
	} else {
		ray2bColor = ray1bColor = Color.black;
	} /* special color for object to right of lens */
	 // Every ray starts at the object tip (displayxobject, ho).
	 for (int i=0;i<n;i++) {
		 	x[i] = displayxobject;
		 	y[i] = ho;
	 }

	 if (idealFlag) {
		frontLensX[0]  = xlens; 
		frontLensY[0]  = 0.0; 
		firstSlopeX[0]  = 1.0; 
		firstSlopeY[0]  = 0.0; 	
		midLensX[0] = xlens;
		midLensY[0] = 0.0;
		rearLensX[0] = xlens;
		rearLensY[0] = 0.0;
	 } else {
		// midLensY[0] is never written outside _resetModel, so ray 0 is aimed at height 0 at the
		// lens.
		slope = (midLensY[0]-ho)/(xlens-displayxobject);
		yintercept = ho - (slope * displayxobject);
		xcenter = xlens - lensWidth + R;
		frontLensX[0] = (xcenter - slope*yintercept - Math.sqrt((slope*slope+1)*Rsq - (2)*slope*yintercept*xcenter - slope*slope*xcenter*xcenter - yintercept*yintercept))/(slope*slope + 1.0);
		frontLensY[0] = slope*frontLensX[0] + yintercept;
		theta1 = Math.atan((ho-midLensY[0])/(xlens-displayxobject));
		/* . - - - - - - - - ^ - - - - - - - centre
		   . . . . . . . . . . . . phi \ .
						  ^ theta1      .
		*/
		phi = Math.atan(frontLensY[0]/(xcenter - frontLensX[0]));
		/* now working w/in the lens*/
		theta1 = theta1 - phi;
		sin2 = nMedium*Math.sin(theta1)/nLens; /* now have the angle between the ray, normal, and entering the lens*/
		cos2 = Math.sqrt(1.0-sin2*sin2);
		theta2 = Math.atan(sin2/cos2);
		/* phi is now the necessary bending angle of the ray*/
		phi = theta2 + phi;      
		/* now a line with that angle is drawn*/
		slope = -Math.sin(phi)/Math.cos(phi);
		secondSlopeX[0] = Math.cos(phi);
		secondSlopeY[0] = -Math.sin(phi);
		/* using gradient to find intercept*/
		yintercept = frontLensY[0] - slope*frontLensX[0];
		xcenter = xlens+lensWidth-R;
		rearLensX[0] =(xcenter - slope*yintercept + Math.sqrt((slope*slope+1)*Rsq - (2)*slope*yintercept*xcenter - slope*slope*xcenter*xcenter - yintercept*yintercept))/(slope*slope + 1.0);
		rearLensY[0] = slope*rearLensX[0] + yintercept;
		theta1 = Math.atan(rearLensY[0]/(rearLensX[0]-xcenter));
		theta1 = theta1+phi;
		sin2 = nLens*Math.sin(theta1)/nMedium; /*at lens-air boundary*/
		cos2 = Math.sqrt(1.0-sin2*sin2);
		theta2 = Math.atan(sin2/cos2);
		phi = theta2-(Math.atan(rearLensY[0]/(rearLensX[0]-xcenter)));
		thirdSlopeX[0] = Math.cos(phi);
		thirdSlopeY[0] = -Math.sin(phi);
	}
	// Fan half-angle. With the defaults, 0.7*3 / sqrt(51.84-9) ≈ 0.321, and atan gives ≈ 0.311
	// rad. This needs lensheight < R.
	thetamax = Math.atan(0.7*lensheight/Math.sqrt(Rsq-lensheight*lensheight)); /* the maximum angle available without going out of bounds */

	// Ray 0 is the central ray. Rays 1..maxindex fan upward, and maxindex+1..2*maxindex mirror
	// them downward. n = 11 gives maxindex 5 and uses indices 0..10. With an even n the last index
	// would never be given a target.
	maxindex = ((n-1)/2);
	for(int i=1;i<=maxindex;i++) {
		firstSlopeX[i] = Math.cos(thetamax*i/maxindex);
		firstSlopeX[i+maxindex] = firstSlopeX[i]; /* gives symmetry to cosine */
		firstSlopeY[i] = Math.sin(thetamax*i/maxindex);
		firstSlopeY[i+maxindex] = -firstSlopeY[i];
		midLensX[i] = xlens;
		midLensX[i+maxindex] = midLensX[i];
		// By default the top ray targets height 7.2*sin(0.311) ≈ 2.2, inside lensheight 3.
		midLensY[i] = R *firstSlopeY[i];	
		midLensY[i+maxindex] = -midLensY[i];	 /* asigning the x and y coordinates of all the initial rays in an array*/

		if (idealFlag) {
			frontLensX[i]  = xlens; 
			frontLensX[i+maxindex]  = frontLensX[i]; /* asigning for both halves of the split*/
			frontLensY[i]  = R *firstSlopeY[i];
			frontLensY[i+maxindex]  = -frontLensY[i];
			rearLensX[i] = xlens;
			rearLensX[i+maxindex] = rearLensX[i];
			rearLensY[i] = frontLensY[i];
			rearLensY[i+maxindex] = frontLensY[i+maxindex];
		} else {
			slope = (midLensY[i]-ho)/(xlens-displayxobject);
			yintercept = ho - (slope * displayxobject);
			xcenter = xlens - lensWidth + R;
			frontLensX[i] = (xcenter - slope*yintercept - Math.sqrt((slope*slope+1)*Rsq - (2)*slope*yintercept*xcenter - slope*slope*xcenter*xcenter - yintercept*yintercept))/(slope*slope + 1.0);
			frontLensY[i] = slope*frontLensX[i] + yintercept;
			theta1 = Math.atan((ho-midLensY[i])/(xlens-displayxobject));
			/* | - - - - - - - - ^ - - - - - - - centre
			   | . . . . . . . . . . . . phi \ .
							  ^ theta1      .
			*/				  
			phi = Math.atan(frontLensY[i]/(xcenter - frontLensX[i]));
			/* now working w/in the lens*/
			theta1 = theta1 - phi;
			sin2 = nMedium*Math.sin(theta1)/nLens; /* now have the angle between the ray, normal, and entering the lens*/
			cos2 = Math.sqrt(1.0-sin2*sin2);
			theta2 = Math.atan(sin2/cos2);
			/* phi is now the necessary bending angle of the ray*/
			phi = theta2 + phi;      
			/* now a line with that angle is drawn*/
			slope = -Math.sin(phi)/Math.cos(phi);
			secondSlopeX[i] = Math.cos(phi);
			secondSlopeY[i] = -Math.sin(phi);
			/* using gradient to find intercept*/
			yintercept = frontLensY[i] - slope*frontLensX[i];
			xcenter = xlens+lensWidth-R;
			rearLensX[i] =(xcenter - slope*yintercept + Math.sqrt((slope*slope+1)*Rsq - (2)*slope*yintercept*xcenter - slope*slope*xcenter*xcenter - yintercept*yintercept))/(slope*slope + 1.0);
			rearLensY[i] = slope*rearLensX[i] + yintercept;
			theta1 = Math.atan(rearLensY[i]/(rearLensX[i]-xcenter));
			theta1 = theta1+phi;
			sin2 = nLens*Math.sin(theta1)/nMedium; /*at lens-air boundary*/
			cos2 = Math.sqrt(1.0-sin2*sin2);
			theta2 = Math.atan(sin2/cos2);
		   	phi = theta2-(Math.atan(rearLensY[i]/(rearLensX[i]-xcenter)));
		   	thirdSlopeX[i] = Math.cos(phi);
		   	thirdSlopeY[i] = -Math.sin(phi);

		   	slope = (midLensY[i+maxindex]-ho)/(xlens-displayxobject);
			yintercept = ho - (slope * displayxobject);
			xcenter = xlens - lensWidth + R;
			frontLensX[i+maxindex] = (xcenter - slope*yintercept - Math.sqrt((slope*slope+1)*Rsq - (2)*slope*yintercept*xcenter - slope*slope*xcenter*xcenter - yintercept*yintercept))/(slope*slope + 1.0);
			frontLensY[i+maxindex] = slope*frontLensX[i+maxindex] + yintercept;
			theta1 = Math.atan((ho-midLensY[i+maxindex])/(xlens-displayxobject));
			/* | - - - - - - - - ^ - - - - - - - centre
			   | . . . . . . . . . . . . phi \ .
							  ^ theta1      .
			*/
	      	  		   	
			phi = Math.atan(frontLensY[i+maxindex]/(xcenter - frontLensX[i+maxindex]));
			/* now working w/in the lens*/
			theta1 = theta1 - phi;
			sin2 = nMedium*Math.sin(theta1)/nLens; /* now have the angle between the ray, normal, and entering the lens*/
			cos2 = Math.sqrt(1.0-sin2*sin2);
			theta2 = Math.atan(sin2/cos2);
			/* phi is now the necessary bending angle of the ray*/
			phi = theta2 + phi;      
			/* now a line with that angle is drawn*/
			slope = -Math.sin(phi)/Math.cos(phi);
			secondSlopeX[i+maxindex] = Math.cos(phi);
			secondSlopeY[i+maxindex] = -Math.sin(phi);
			/* using gradient to find intercept*/
			yintercept = frontLensY[i+maxindex] - slope*frontLensX[i+maxindex];
			xcenter = xlens+lensWidth-R;
			rearLensX[i+maxindex] =(xcenter - slope*yintercept + Math.sqrt((slope*slope+1)*Rsq - (2)*slope*yintercept*xcenter - slope*slope*xcenter*xcenter - yintercept*yintercept))/(slope*slope + 1.0);
			rearLensY[i+maxindex] = slope*rearLensX[i+maxindex] + yintercept;
			theta1 = Math.atan(rearLensY[i+maxindex]/(rearLensX[i+maxindex]-xcenter));
			theta1 = theta1+phi;
			sin2 = nLens*Math.sin(theta1)/nMedium; /*at lens-air boundary*/
			cos2 = Math.sqrt(1.0-sin2*sin2);
			theta2 = Math.atan(sin2/cos2);
		   	phi = theta2-(Math.atan(rearLensY[i+maxindex]/(rearLensX[i+maxindex]-xcenter)));
		   	thirdSlopeX[i+maxindex] = Math.cos(phi);
		   	thirdSlopeY[i+maxindex] = -Math.sin(phi);
		}
	}
	for(int i=0;i<n;i++) {
		// line1 keeps the unnormalized vector, and _constraints1 normalizes it again each step. A
		// zero length would make the direction NaN. The drag handlers keep the object at least 0.2
		// left of the lens.
		vx[i] = frontLensX[i]-x[i]; // affects motion of region between object and lens
		vy[i] = frontLensY[i]-y[i];

		line1x[i] = vx[i];
		line1y[i] = vy[i];
	 	double length = Math.sqrt(vx[i]*vx[i]+vy[i]*vy[i]);
	 	vx[i] = vx[i]/length;
	 	vy[i] = vy[i]/length;

		if (idealFlag) {
			secondSlopeX[i] = vx[i];
			secondSlopeY[i] = vy[i];
			// The ideal exit direction points from the lens point to the image tip (ximage, hi).
			// For a virtual image it points left. line3 below uses a positive x extent, though, so
			// the ray followed in _constraints1 still moves right along the same line.
			vx2[i] = -frontLensX[i]+ximage;
			vy2[i] = -(frontLensY[i]-hi);
			double length2 = Math.sqrt(vx2[i]*vx2[i]+vy2[i]*vy2[i]);
			vx2[i] = vx2[i]/length2;
			vy2[i] = vy2[i]/length2;
			alpha = Math.atan(vy2[i]/vx2[i]);
			thirdSlopeX[i] = vx2[i];
			thirdSlopeY[i] = vy2[i];
		} else {		
		 	sintheta = (vx[i]*firstSlopeX[i])+(vy[i]*firstSlopeY[i]); /*scalar product*/
		 	costheta = (vx[i]*firstSlopeY[i])-(vy[i]*firstSlopeX[i]); /*parallel product*/
			alpha = Math.atan(vy[i]/vx[i]);
			theta = Math.atan(sintheta/costheta);
		 	alpha = alpha+(2.0)*Math.PI-(2.0)*theta; /*making arctan co-efficient cover four quadrants*/
		}

	 	line2x[i] = rearLensX[i]-frontLensX[i]; // affects motion of region between image and lens
		// Measured from the lens, line3 reaches x = 20 and line4 reaches x = -20.
		line3x[i] = 20.0-xlens;
		line4x[i] = -20.0-xlens;

		// Dividing by a zero x component gives an infinite y.
		line2y[i] = line2x[i]*secondSlopeY[i]/secondSlopeX[i];
		line3y[i] = line3x[i]*thirdSlopeY[i]/thirdSlopeX[i];
		line4y[i] = line4x[i]*thirdSlopeY[i]/thirdSlopeX[i];
	}
} // end of rays method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_ideal_actionon() { // control "ideal" event event recording actions
	 idealFlag = true; 
	 rays();
	} // end of _method_for_ideal_actionon method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_actual_actionon() { // control "actual" event event recording actions
	idealFlag = false;
	rays();
	} // end of _method_for_actual_actionon method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public boolean _method_for_spraytrace4_visible() { // control "spraytrace4" event event recording actions
	// Shown only when the object is right of the left focal point, where the exit rays are
	// extended back.
	return(multirays && (displayxobject>displayf));
	} // end of _method_for_spraytrace4_visible method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_objecthandle_dragaction() { // control "objecthandle" event event recording actions
	// Clamps the object height to the lens aperture, ±lensheight.
	if (ho >lensheight) ho=lensheight;
	if (ho <(-lensheight)) ho=-lensheight;
	// Keeps the object at least 0.2 left of the lens, so xlens - displayxobject, a divisor
	// throughout rays(), stays at 0.2 or more.
	if (xlens-displayxobject <0.2) displayxobject=(xlens-0.2);
	rays();
	} // end of _method_for_objecthandle_dragaction method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_focalpoint_dragaction() { // control "focalpoint" event event recording actions
		zero = 0.0;
		// The focal length is held at minf = 5 or more, and the right focus mirrors the left. For
		// example, xlens 0 with displayf -3 becomes -5 and 5. This keeps R ≥ 2*5*0.6 = 6, above
		// lensheight 3, so the square roots in rays() and _constraints1 stay real.
		if (xlens-displayf < minf) displayf =(xlens-minf);
			displayf2 = xlens+(xlens-displayf);
		rays();
	} // end of _method_for_focalpoint_dragaction method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_focalpointRight_dragaction() { // control "focalpointRight" event event recording actions
		zero = 0.0;
		   // Same rule, applied from the right focal marker.
		   if (displayf2-xlens < minf) displayf2 = xlens+(minf);
			displayf = xlens-(displayf2-xlens);
		rays();
	} // end of _method_for_focalpointRight_dragaction method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_lensright_min() { // control "lensright" event event recording actions
	return(-lensheight);
	} // end of _method_for_lensright_min method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_lensleft_min() { // control "lensleft" event event recording actions
	return(-lensheight);
	} // end of _method_for_lensleft_min method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray1a_sizex() { // control "ray1a" event event recording actions
	return(ray1x-displayxobject);
	} // end of _method_for_ray1a_sizex method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray1a_sizey() { // control "ray1a" event event recording actions
	return(ray1y-ho);
	} // end of _method_for_ray1a_sizey method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray1b_sizex() { // control "ray1b" event event recording actions
	return(ray1x2-ray1x);
	} // end of _method_for_ray1b_sizex method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray1b_sizey() { // control "ray1b" event event recording actions
	return(ray1y2-ray1y);
	} // end of _method_for_ray1b_sizey method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray1b2_sizex() { // control "ray1b2" event event recording actions
	return(20.0-ray1x2);
	} // end of _method_for_ray1b2_sizex method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray1b2_sizey() { // control "ray1b2" event event recording actions
	return (ray1slope2*(20.0-ray1x2));
	} // end of _method_for_ray1b2_sizey method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray1c_sizex() { // control "ray1c" event event recording actions
	// Spans from the lens leftward to x = -30.
	return (-xlens-30.0);
	} // end of _method_for_ray1c_sizex method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray1c_sizey() { // control "ray1c" event event recording actions
	return (ray1slope2*(-30.0-xlens));
	} // end of _method_for_ray1c_sizey method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public boolean _method_for_ray1c_visible() { // control "ray1c" event event recording actions
	// Same condition as the other backward extensions: only for an object right of the left focal
	// point.
	return((ray1)&&(displayxobject>displayf));
	} // end of _method_for_ray1c_visible method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray2a_sizex() { // control "ray2a" event event recording actions
	return (ray2x-displayxobject);
	} // end of _method_for_ray2a_sizex method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray2b_sizex() { // control "ray2b" event event recording actions
	return(ray2x2-ray2x);
	} // end of _method_for_ray2b_sizex method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray2b_sizey() { // control "ray2b" event event recording actions
	return(ray2y2-ho);
	} // end of _method_for_ray2b_sizey method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray2b2_sizex() { // control "ray2b2" event event recording actions
	return(20.0-ray2x2);	
	} // end of _method_for_ray2b2_sizex method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray2b2_sizey() { // control "ray2b2" event event recording actions
	return (ray2slope2*(20.0-ray2x2));
	} // end of _method_for_ray2b2_sizey method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray2c_sizex() { // control "ray2c" event event recording actions
	return (-30.0-ray2x);	
	} // end of _method_for_ray2c_sizex method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public double _method_for_ray2c_sizey() { // control "ray2c" event event recording actions
	return (ray2slope2*(-30.0-ray2x));
	} // end of _method_for_ray2c_sizey method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public boolean _method_for_ray2c_visible() { // control "ray2c" event event recording actions
	return((ray2) && (displayxobject>displayf));
	} // end of _method_for_ray2c_visible method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_lenscenter_dragaction() { // control "lenscenter" event event recording actions
	zero = 0.0;						
	// Moving the lens keeps f and shifts both focal markers with it.
	displayf =  (-f)+xlens;
	displayf2 = f+xlens;
	if (xlens-displayxobject <0.2) displayxobject=(xlens-0.2);		

	rays(); /* also updates the image location */
	} // end of _method_for_lenscenter_dragaction method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_PlayPause_actionOn() { // control "PlayPause" event event recording actions
	_play();
	} // end of _method_for_PlayPause_actionOn method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_PlayPause_actionOff() { // control "PlayPause" event event recording actions
	_pause();
	} // end of _method_for_PlayPause_actionOff method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_StepForward_action() { // control "StepForward" event event recording actions
	_pause();
	_step();
	} // end of _method_for_StepForward_action method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_StepBackward_action() { // control "StepBackward" event event recording actions
	_pause();
			// dt is negated for one step and then restored, so only that single step uses -dt.
			dt=-dt;
			  _step();
			  dt=-dt;
	} // end of _method_for_StepBackward_action method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_Reverse_action() { // control "Reverse" event event recording actions
				// The sign stays flipped until pressed again, so later steps use the negative step
				// size.
				dt=-dt; 
	} // end of _method_for_Reverse_action method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_Reset_action() { // control "Reset" event event recording actions
	_reset();
	} // end of _method_for_Reset_action method

// END EJS EVENT GROUP

// START EJS EVENT GROUP
	 public void _method_for_Speed_action() { // control "Speed" event event recording actions
	// The delay falls from 1000 at inversedelayTime 0 to 0 at 100.
	_setDelay(1000-10*inversedelayTime);
	} // end of _method_for_Speed_action method

// END EJS EVENT GROUP

} // end of converginglens_rays_v3 class
